package com.example.inapp.core

import com.android.billingclient.api.`BillingClientKotlinKt$acknowledgePurchase$2`
import com.google.common.base.Joiner
import okio.Utf8

suspend fun GoogleBilling.fetchPurchasedProductsResult(params: Joiner): Any? {
    val billingClient = billingClient
    val queryPurchases = params.`build$1`()
    // Completed by the purchases callback
    val deferred = Utf8.`CompletableDeferred$default`()
    // await below suspends until the callback completes deferred; no timeout is applied here.
    billingClient.queryPurchasesAsync(queryPurchases, `BillingClientKotlinKt$acknowledgePurchase$2`(deferred))
    return deferred.await()
}
