/*
 * Forwards the given parameters to the billing client's suspending queryProductDetails and returns
 * its result.
 */
package com.example.inapp.core

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun GoogleBilling.fetchProductDetailsInAppResult(params: QueryProductDetailsParams) =
    billingClient.queryProductDetails(params)
