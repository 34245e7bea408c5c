package com.example.inapp.core

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory

suspend fun GoogleBilling.fetchPurchaseHistoryInAppResult(params: QueryPurchaseHistoryParams.Builder): PurchaseHistoryResult {
    val billingClient = billingClient
    // build() rejects a builder without a product type before any queryPurchaseHistory call is
    // made.
    return billingClient.queryPurchaseHistory(params.build())
}
