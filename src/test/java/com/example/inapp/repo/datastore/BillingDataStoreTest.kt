/*
 * Checks on a Robolectric app context that BillingDataStore's read-and-show flags are true before
 * any write and false for a time under a day old.
 */
package com.example.inapp.repo.datastore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingDataStoreTest {

    private val store = BillingDataStore(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun aRewardedUnlockLastsOneDay() = runBlocking {
        val now = System.currentTimeMillis()
        val day = 24L * 60 * 60 * 1000

        assertTrue(store.readAndShowWaterMark())
        store.writeWaterMark(now)
        assertFalse(store.readAndShowWaterMark())
        // day is 86,400,000 ms, so this time is one millisecond older than a day and the mark
        // shows again.
        store.writeWaterMark(now - day - 1)
        assertTrue(store.readAndShowWaterMark())

        assertTrue(store.readAndShowResolutions())
        // A minute inside the day, so it stays hidden.
        store.writeResolutions(now - day + 60_000)
        assertFalse(store.readAndShowResolutions())
    }
}
