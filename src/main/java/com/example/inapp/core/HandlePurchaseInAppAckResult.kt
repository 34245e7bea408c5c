package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.google.android.play.core.review.internal.zzi
import com.google.common.base.Joiner

suspend fun GoogleBilling.handlePurchaseInAppAckResult(acknowledgePurchaseParams: zzi): Any? {
    val billingClient = billingClient
    val purchaseToken = acknowledgePurchaseParams.zza ?: throw IllegalArgumentException("Purchase token must be set")
    
    // Null token already threw above; only purchaseToken reaches the acknowledge call's params.
    val params = Joiner(1, 0).apply { separator = purchaseToken }
    return _BOUNDARY.acknowledgePurchase(billingClient, params)
}
