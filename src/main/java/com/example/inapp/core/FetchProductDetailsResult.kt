/*
 * Suspends on the billing client's queryProductDetails with the given parameters and returns the
 * result unchanged.
 */
package com.example.inapp.core

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun GoogleBilling.fetchProductDetailsResult(params: QueryProductDetailsParams) =
    billingClient.queryProductDetails(params)
