package com.example.inapp.core

import com.android.billingclient.api.`BillingClientKotlinKt$acknowledgePurchase$2`
import com.google.common.base.Joiner
import okio.Utf8

suspend fun GoogleBilling.fetchPurchasedProductsInAppResult(params: Joiner): Any? {
    val billingClient = billingClient
    val queryPurchases = params.`build$1`()
    // Completed by the purchases callback
    val deferred = Utf8.`CompletableDeferred$default`()
    // deferred is passed into the callback, so await resumes only once the callback completes it.
    billingClient.queryPurchasesAsync(queryPurchases, `BillingClientKotlinKt$acknowledgePurchase$2`(deferred))
    return deferred.await()
}
