/*
 * Checks AppDataStore's first-run flags, its session counter and its once-a-day question check.
 * Each test reads through fresh AppDataStore instances on the application context, so values come
 * back from storage. The flag test writes through DataStoreViewModel, whose write runs in its own
 * scope and must be joined before the read.
 */
package com.project.common.repo.datastore

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.project.common.viewmodels.DataStoreViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDataStoreTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aFirstRunFlagStoredByTheScreenIsSeenOnTheNextStart() = runBlocking {
        // First start: the questions are not done yet.
        assertFalse(AppDataStore(context).questionScreenCompleted.first())

        // The questions screen stores its flag through the view model, which writes in the
        // background.
        val viewModel = DataStoreViewModel(AppDataStore(context))
        viewModel.updateQuestionScreenCompleted()
        // Waits for every coroutine the view model launched in viewModelScope, so the flag is
        // stored before a new store reads it.
        viewModel.viewModelScope.coroutineContext[Job]!!.children.forEach { it.join() }

        // A later start (a new store) reads it back.
        assertTrue(AppDataStore(context).questionScreenCompleted.first())
        // Setting the question flag leaves the separate intro flag unset.
        assertFalse(AppDataStore(context).introComplete.first())
    }

    @Test
    fun eachStartCountsOneSession() = runBlocking {
        val store = AppDataStore(context)
        // The starting count is read rather than assumed. Each incrementAppSessions call returns
        // the updated count, so from a start of 3 the calls return 4 and 5, and the stored value
        // then reads 5.
        val before = store.appSessions.first()
        assertEquals(before + 1, store.incrementAppSessions())
        assertEquals(before + 2, store.incrementAppSessions())
        assertEquals(before + 2, store.appSessions.first())
    }

    @Test
    fun theQuestionsAreAllowedAtMostOnceADay() = runBlocking {
        val store = AppDataStore(context)
        val day = 24L * 60 * 60 * 1000
        val now = 1_000_000_000_000L

        // The first call at now returns true. One millisecond short of 24 hours later it returns
        // false, and exactly 24 hours later it returns true again.
        assertTrue(store.readCurrentTime(now))
        assertFalse(store.readCurrentTime(now + day - 1))
        assertTrue(store.readCurrentTime(now + day))
    }
}
