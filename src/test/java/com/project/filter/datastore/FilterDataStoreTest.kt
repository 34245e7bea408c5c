package com.project.filter.datastore

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterDataStoreTest {

    @Test
    fun unlockedFilterIsStoredInTheProtoDataStoreAndReadBack() = runBlocking {
        val store = FilterDataStore(ApplicationProvider.getApplicationContext<Context>())

        assertFalse(store.readIsUnlock(7)!!.first())
        store.writeUnlockedId(7)

        assertTrue(store.readIsUnlock(7)!!.first())
        assertFalse(store.readIsUnlock(8)!!.first())
    }
}
