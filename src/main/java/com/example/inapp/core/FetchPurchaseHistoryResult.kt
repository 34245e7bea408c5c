package com.example.inapp.core

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory

suspend fun GoogleBilling.fetchPurchaseHistoryResult(params: QueryPurchaseHistoryParams.Builder): PurchaseHistoryResult {
    val billingClient = billingClient
    // A builder without a product type fails fast in build(), before the billing client is
    // queried.
    return billingClient.queryPurchaseHistory(params.build())
}
