package com.example.inapp.core

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

suspend fun GoogleBilling.handlePurchaseInAppAckResult(acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder): BillingResult {
    val billingClient = billingClient
    // build() throws IllegalArgumentException("Purchase token must be set") when no token is set.
    val params = acknowledgePurchaseParams.build()
    return billingClient.acknowledgePurchase(params)
}
