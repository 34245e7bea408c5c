package com.example.inapp.core

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.inapp.helpers.Constants
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The app's Play billing client. It connects once it is created, asks Play which subscriptions and
 * products the user owns, and sets Constants.isProVersion from the answer: pro only while Play
 * reports an acknowledged purchase. When billing is unavailable, nothing is owned and pro stays
 * false.
 */
@Singleton
class GoogleBilling @Inject constructor(@ApplicationContext context: Context) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val connectLock = Mutex()

    /** Told how the purchase flow that setPurchaseItem started ended; null when none runs. */
    @Volatile
    private var purchaseFinished: ((Boolean) -> Unit)? = null

    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            scope.launch { purchases.forEach { handlePurchaseUpdate(it) } }
        } else {
            // Cancelled, failed or nothing bought: the flow ends unpaid.
            finishPurchase(false)
        }
    }

    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        scope.launch {
            if (connect()) refreshPurchases() else setPro(false)
        }
    }

    /**
     * Grants pro for a purchased (not pending) purchase once it is acknowledged, acknowledging it
     * first when needed. isUpdate is true for purchases that a purchase flow just returned; that
     * flow then ends, paid only if pro was granted here.
     */
    suspend fun handlePurchase(purchase: Purchase, isUpdate: Boolean) {
        var granted = false
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            granted = purchase.isAcknowledged || handlePurchaseAckResult(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            ).responseCode == BillingResponseCode.OK
            if (granted) setPro(true)
        }
        if (isUpdate) finishPurchase(granted)
    }

    /**
     * Starts Play's purchase flow for productId (a subscription unless productType says otherwise).
     * onFinished runs once on the main thread with true only if the purchase made the user pro;
     * it gets false when billing is unavailable, Play does not know the product, or the user
     * leaves the flow without paying.
     */
    fun setPurchaseItem(
        activity: Activity,
        productId: String,
        productType: String = BillingClient.ProductType.SUBS,
        onFinished: (Boolean) -> Unit,
    ) {
        purchaseFinished = onFinished
        scope.launch {
            if (!connect()) {
                finishPurchase(false)
                return@launch
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            val details = setPurchaseItemProductDetailsResult(
                QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            ).productDetailsList?.firstOrNull()
            if (details == null) {
                finishPurchase(false)
                return@launch
            }
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .apply { details.subscriptionOfferDetails?.firstOrNull()?.let { setOfferToken(it.offerToken) } }
                .build()
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .build()
            val launched = withContext(Dispatchers.Main) {
                billingClient.launchBillingFlow(activity, flowParams)
            }
            // When the flow opens, its outcome arrives at purchasesUpdatedListener.
            if (launched.responseCode != BillingResponseCode.OK) finishPurchase(false)
        }
    }

    private fun finishPurchase(paid: Boolean) {
        val onFinished = purchaseFinished ?: return
        purchaseFinished = null
        scope.launch(Dispatchers.Main) { onFinished(paid) }
    }

    /**
     * Sets the shared pro status on the main thread, at once (not posted), so that its observers
     * have it when this returns.
     */
    private suspend fun setPro(pro: Boolean) = withContext(Dispatchers.Main.immediate) {
        Constants.isProVersion.value = pro
    }

    /** Connects when not connected yet; true when the client is ready. */
    private suspend fun connect(): Boolean = connectLock.withLock {
        if (billingClient.isReady) return@withLock true
        val setup = CompletableDeferred<BillingResult>()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setup.complete(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                setup.complete(
                    BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build()
                )
            }
        })
        setup.await().responseCode == BillingResponseCode.OK
    }

    /** Pro follows the user's owned subscriptions and products; none owned means not pro. */
    private suspend fun refreshPurchases() {
        val subscriptions = fetchPurchasedProductsResult(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
        ).purchasesList
        val products = fetchPurchasedProductsInAppResult(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
        ).purchasesList
        val owned = (subscriptions + products).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (owned.isEmpty()) setPro(false)
        owned.forEach { handlePurchase(it, false) }
    }
}
