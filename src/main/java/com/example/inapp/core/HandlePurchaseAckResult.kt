package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.google.android.play.core.review.internal.zzi
import com.google.common.base.Joiner

suspend fun GoogleBilling.handlePurchaseAckResult(acknowledgePurchaseParams: zzi): Any? {
    val billingClient = billingClient
    val purchaseToken = acknowledgePurchaseParams.zza ?: throw IllegalArgumentException("Purchase token must be set")
    
    // Only the token is carried into the new Joiner; other acknowledgePurchaseParams fields are
    // dropped.
    val params = Joiner(1, 0).apply { separator = purchaseToken }
    return _BOUNDARY.acknowledgePurchase(billingClient, params)
}
