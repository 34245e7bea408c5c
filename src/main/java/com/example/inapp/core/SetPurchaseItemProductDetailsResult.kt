/*
 * Runs the billing client's suspending queryProductDetails for the given parameters and returns
 * its result directly.
 */
package com.example.inapp.core

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun GoogleBilling.setPurchaseItemProductDetailsResult(params: QueryProductDetailsParams) =
    billingClient.queryProductDetails(params)
