/*
 * Turns the callback-style queryPurchasesAsync into a suspend call that returns a PurchasesResult
 * for the built query.
 */
package com.example.inapp.core

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

suspend fun GoogleBilling.fetchPurchasedProductsInAppResult(params: QueryPurchasesParams.Builder): PurchasesResult {
    val billingClient = billingClient
    val queryPurchases = params.build()
    // Completed by the purchases callback
    val deferred = CompletableDeferred<PurchasesResult>()
    billingClient.queryPurchasesAsync(queryPurchases) { result, purchases ->
        deferred.complete(PurchasesResult(result, purchases))
    }
    // Suspends until the callback completes the deferred; if the callback never runs, this stays
    // suspended until cancelled.
    return deferred.await()
}
