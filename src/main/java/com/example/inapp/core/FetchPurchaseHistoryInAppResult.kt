package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.google.android.play.core.review.internal.zzi
import com.google.common.base.Joiner

suspend fun GoogleBilling.fetchPurchaseHistoryInAppResult(params: Joiner): Any? {
    val billingClient = billingClient
    // Rejects a null separator before any queryPurchaseHistory call is made.
    if (params.separator == null) {
        throw IllegalArgumentException("Product type must be set")
    }
    return _BOUNDARY.queryPurchaseHistory(billingClient, zzi(params))
}
