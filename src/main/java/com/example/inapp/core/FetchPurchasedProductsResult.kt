/*
 * Wraps queryPurchasesAsync as a suspend call, pairing the callback's result and purchases into
 * one PurchasesResult.
 */
package com.example.inapp.core

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

suspend fun GoogleBilling.fetchPurchasedProductsResult(params: QueryPurchasesParams.Builder): PurchasesResult {
    val billingClient = billingClient
    val queryPurchases = params.build()
    // Completed by the purchases callback
    val deferred = CompletableDeferred<PurchasesResult>()
    billingClient.queryPurchasesAsync(queryPurchases) { result, purchases ->
        deferred.complete(PurchasesResult(result, purchases))
    }
    // Stays suspended until the callback completes the deferred, or until the calling coroutine is
    // cancelled.
    return deferred.await()
}
