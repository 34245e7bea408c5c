/*
 * Drives the main screen's search view model against a local backend server and checks which
 * suggestions typed text yields. Setup points the app at the server through a system property,
 * resets the first-run flags and fetches a token before any test builds the activity; teardown
 * stops the server and clears the property, the key and the flags again. The polling helper sends
 * the search again and again until the state holds a list that passes the caller's check.
 */
package com.project.common.viewmodels

import android.os.Looper
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.project.common.di.ApolloModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.ApiConstants
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The main screen loads the backend's search tags; typed text then finds them as suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {

    private val server = BackendServer()

    @Before
    fun startServer() {
        server.start(0)
        // The property carries the server's URL and is set before any client is built below.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
        // The splash screen has fetched the token before the main screen opens.
        val client = ApolloModule.provideApolloClient()
        // last() waits for the token flow to complete, so the token is in place before the client
        // is closed and the activity opens.
        runBlocking { NetworkCallRepo(client).getToken().last() }
        client.close()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        // Empties the key held in the static ApiConstants so the next test starts without one.
        ApiConstants.KEY = ""
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    @Test
    fun typedTextFindsTheTagsTheMainScreenLoaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val search = activity.searchViewModel

        val found = awaitSuggestions(search, "pa") { it.isNotEmpty() }
        assertTrue(server.received().any { it.startsWith("getSearchTags") })
        assertEquals(listOf("Party"), found)
        assertEquals(listOf("Blend", "birthday"), awaitSuggestions(search, "B") { it.size > 1 })
        // The check always passes, so this returns the first list posted for "xyz", which must be
        // empty.
        assertEquals(emptyList<String>(), awaitSuggestions(search, "xyz") { true })
    }

    private fun awaitSuggestions(search: SearchViewModel, text: String, done: (List<String>) -> Boolean): List<String> {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            // Resetting to Idle first means a stale UpdateList from an earlier text cannot satisfy
            // the check.
            search._state.value = SearchViewStates.Idle
            search.search(text)
            // Each attempt gets 500 ms of looper idling before the search is sent again, all
            // within the 60-second overall limit.
            val answerBy = System.currentTimeMillis() + 500
            while (System.currentTimeMillis() < answerBy) {
                shadowOf(Looper.getMainLooper()).idle()
                (search._state.value as? SearchViewStates.UpdateList)?.list?.let { if (done(it)) return it }
                Thread.sleep(20)
            }
        }
        throw AssertionError("no suggestions for $text")
    }
}
