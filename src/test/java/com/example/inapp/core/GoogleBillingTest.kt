/*
 * Checks GoogleBilling where Play billing cannot be reached: creating it must clear the shared
 * isProVersion flag, and a started purchase must end unpaid. A purchase update makes the user pro
 * only when the purchase is already acknowledged. Constants.isProVersion is static state, so each
 * test first sets it true to see billing overwrite it, and teardown sets it false for the next
 * test. Waits go through idleUntil, which runs the main looper while billing answers on other
 * threads.
 */
package com.example.inapp.core

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun resetPro() {
        Constants.isProVersion.value = false
    }

    /** Runs the main looper until check holds (billing answers on its own threads). */
    private fun idleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutPlayBillingNothingIsOwnedAndAStartedPurchaseEndsUnpaid() {
        // Pretend an earlier state said pro: billing's own answer must replace it.
        Constants.isProVersion.value = true
        // Creating it is enough: the flag must turn false once the looper runs, with no further
        // call.
        val billing = GoogleBilling(context)
        idleUntil { !Constants.isProVersion() }
        assertFalse(Constants.isProVersion())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var paid: Boolean? = null
        // The callback receives whether the purchase was paid; without billing it must be called,
        // and with false.
        billing.setPurchaseItem(activity, "premium_subscription") { paid = it }
        idleUntil { paid != null }

        assertEquals(false, paid)
        assertFalse(Constants.isProVersion())
        // The client never became ready, which is why no purchase could go through.
        assertFalse(billing.billingClient.isReady)
    }

    /**
     * A Purchase built from its JSON form. Only the token and the acknowledged flag change between
     * calls, and each call uses a new token.
     */
    private fun purchase(token: String, acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.$token","packageName":"${context.packageName}","productId":"premium_subscription",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","acknowledged":$acknowledged}""",
        "signature"
    )

    @Test
    fun onlyAnAcknowledgedPurchaseMakesTheUserPro() {
        Constants.isProVersion.value = true
        val billing = GoogleBilling(context)
        idleUntil { !Constants.isProVersion() }

        // Play cannot be reached, so this purchase cannot be acknowledged.
        runBlocking { billing.handlePurchaseUpdate(purchase("token-1", acknowledged = false)) }
        // A single idle, not a wait: the flag must stay false, so there is no change to wait for.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Constants.isProVersion())

        runBlocking { billing.handlePurchaseUpdate(purchase("token-2", acknowledged = true)) }
        // The acknowledged purchase needs no call to Play, so pro is set even though Play cannot
        // be reached.
        idleUntil { Constants.isProVersion() }
        assertTrue(Constants.isProVersion())
    }
}
