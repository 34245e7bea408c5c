package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.google.android.play.core.review.internal.zzi
import com.google.common.base.Joiner

suspend fun GoogleBilling.fetchPurchaseHistoryResult(params: Joiner): Any? {
    val billingClient = billingClient
    // A null separator fails fast, before the billing client is queried.
    if (params.separator == null) {
        throw IllegalArgumentException("Product type must be set")
    }
    return _BOUNDARY.queryPurchaseHistory(billingClient, zzi(params))
}
