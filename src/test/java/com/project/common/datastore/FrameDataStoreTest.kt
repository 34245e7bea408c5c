/*
 * Checks that FrameDataStore keeps unlocked frame ids across separate instances on the same
 * context, so each read comes from stored data rather than from one object's memory.
 */
package com.project.common.datastore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrameDataStoreTest {

    @Test
    fun aFrameUnlockedByARewardedAdStaysUnlocked() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()

        assertFalse(FrameDataStore(context).readIsUnlock(41).first())
        FrameDataStore(context).writeUnlockedId(41)
        // The same id is written twice, yet readAll still lists it once, so duplicates are not
        // added.
        FrameDataStore(context).writeUnlockedId(41)

        val later = FrameDataStore(context)
        assertTrue(later.readIsUnlock(41).first())
        // Id 42 was never written, so it must read as locked.
        assertFalse(later.readIsUnlock(42).first())
        assertEquals(listOf(41), later.readAll()!!.first())
    }
}
