/*
 * Passes a purchase to handlePurchase, always with true as the second argument.
 */
package com.example.inapp.core

import com.android.billingclient.api.Purchase

suspend fun GoogleBilling.handlePurchaseUpdate(purchase: Purchase) {
    handlePurchase(purchase, true)
}
