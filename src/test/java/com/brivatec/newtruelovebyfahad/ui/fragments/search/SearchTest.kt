/*
 * Drives the search screen in Robolectric against a local BackendServer. Each test launches
 * MainActivity through MainScreenStart, goes to the search destination and reads the views of
 * whatever fragment the nav host shows last. Queries enter through the search field's keyboard
 * search action. The tests then check the screens that follow and the request lines the server
 * records, such as getSearchTags and getSearchFrames. Setup starts the server and zeroes the
 * single-click guard's static timestamp, and teardown stops it, so each test sees only its own
 * requests.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.OnSingleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/** Search: tag suggestions, found frames, recent searches and the empty result. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * JUnit builds a new test instance for every test method, so every test gets its own server
     * and its own received() list.
     */
    private val server = BackendServer()

    @Before
    fun start() {
        MainScreenStart.startServer(server)
        // The single-click guard keeps its last tap time in a static field, while each test's
        // clock starts again: forget an earlier test's taps.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun stop() = MainScreenStart.stopServer(server)

    /**
     * The fragment on top of the nav host is the last entry of its child fragment manager. Right
     * after a navigate this may still be the previous screen, which is why the waits cast with as?
     * and only the lines after a wait use a plain cast.
     */
    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Returns only once SearchFragment is shown, so callers can read its views straight away.
     */
    private fun openSearch(): MainActivity {
        val main = MainScreenStart.launch()
        main.navController!!.navigate(R.id.searchFragment)
        waitUntil("the search screen shows") { main.shown() is SearchFragment }
        return main
    }

    /**
     * Setting the text and firing IME_ACTION_SEARCH is the path a user's search takes. Setting the
     * text alone, as the suggestion test does, drives the tag suggestions instead of a search.
     */
    private fun MainActivity.search(query: String) {
        val field = shown().requireView().findViewById<EditText>(R.id.search_edit_text)
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchShowsTheFramesTheBackendFindsAndKeepsTheQueryAsARecentSearch() {
        val main = openSearch()

        main.search("love")

        // Waits on the adapter count rather than the screen change, because the frames come back
        // from the server later. While another screen is shown, the cast yields null and the count
        // falls back to 0.
        waitUntil("the results screen lists frames") {
            (main.shown() as? SearchFrameFragment)?.view?.findViewById<RecyclerView>(R.id.frames_rv)
                ?.adapter?.itemCount ?: 0 > 0
        }
        // A recorded request line begins with the operation name; the query only has to appear
        // somewhere in the rest of it.
        assertTrue(server.received().any { it.startsWith("getSearchFrames ") && it.contains("love") })
        val results = main.shown().requireView()
        assertEquals("love", results.findViewById<TextView>(R.id.title_name_tv).text.toString())
        // The server's answer for "love" holds two frames.
        assertEquals(2, results.findViewById<RecyclerView>(R.id.frames_rv).adapter!!.itemCount)

        // Going up rebuilds the search screen's chip group from the recent searches, and the query
        // made above must now be among them.
        main.navController!!.navigateUp()
        waitUntil("the search screen shows the recent search") {
            val chips = (main.shown() as? SearchFragment)?.view?.findViewById<ChipGroup>(R.id.chip_group)
            chips != null && (0 until chips.childCount).any { (chips.getChildAt(it) as Chip).text == "love" }
        }
    }

    @Test
    fun typedTextListsTheBackendsMatchingSearchTags() {
        val main = openSearch()
        // Suggestions are filtered from the tags the server sent, so typing before that request is
        // recorded could filter an empty list.
        waitUntil("the search tags are loaded") { server.received().any { it.startsWith("getSearchTags ") } }

        main.shown().requireView().findViewById<EditText>(R.id.search_edit_text).setText("bi")

        // Exactly one tag must match "bi", and its row must read "birthday"; a visible list with
        // other rows fails the wait.
        waitUntil("the suggestion list shows the tag") {
            val list = main.shown().requireView().findViewById<RecyclerView>(R.id.recycler_view)
            list.visibility == View.VISIBLE && list.childCount == 1 &&
                (list.getChildAt(0).findViewById<TextView>(R.id.search)).text.toString() == "birthday"
        }
    }

    @Test
    fun aSearchWithNoResultSaysSo() {
        val main = openSearch()

        main.search("zebra")

        // An empty answer still opens the results screen, which then shows the no-result text
        // instead of frames.
        waitUntil("the results screen says nothing was found") {
            val view = (main.shown() as? SearchFrameFragment)?.view
            view?.findViewById<TextView>(R.id.no_result_found_tv)?.visibility == View.VISIBLE
        }
        val view = main.shown().requireView()
        assertEquals("No result found", view.findViewById<TextView>(R.id.no_result_found_tv).text.toString())
        assertEquals(0, view.findViewById<RecyclerView>(R.id.frames_rv).adapter!!.itemCount)
    }

    @Test
    fun aQueryShorterThanThreeLettersIsRefused() {
        val main = openSearch()

        main.search("lo")

        // The error is read with no wait, so it must already be set when the editor action
        // returns. Only the clearing of the field happens later.
        val field = main.shown().requireView().findViewById<EditText>(R.id.search_edit_text)
        assertEquals("Must be at least 3 characters", field.error?.toString())
        waitUntil("the field is cleared") { field.text.isEmpty() }
        // The screen stays on search, and no getSearchFrames request was recorded for the short
        // query.
        assertTrue(main.shown() is SearchFragment)
        assertTrue(server.received().none { it.startsWith("getSearchFrames ") })
    }

    @Test
    fun theRecentSearchesClearAndOfflineTheScreenShowsItsOfflineState() {
        // Launched without openSearch so the recent searches can be added before the search screen
        // first builds its chips.
        val main = MainScreenStart.launch()
        // Searches made before, more than one row of chips holds.
        listOf("sunset", "birthday", "mountains", "friendship", "valentine", "wedding", "graduation", "holidays")
            .forEach { main.searchViewModel.addToRecent(it) }
        main.navController!!.navigate(R.id.searchFragment)
        waitUntil("the search screen shows") { main.shown() is SearchFragment }
        val view = main.shown().requireView()
        val chips = view.findViewById<ChipGroup>(R.id.chip_group)
        val expand = view.findViewById<View>(R.id.expand)
        // Eight chips are more than one row holds, and that is the case in which the expand button
        // shows.
        waitUntil("the recent searches show with their expand button") { chips.childCount == 8 && expand.visibility == View.VISIBLE }

        // Moves the clock past the single-click guard's window so the tap on expand is not
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        expand.performClick()
        val clear = view.findViewById<View>(R.id.clear_searches)
        // Checked right after the click, with no wait: expanding shows the clear button at once.
        assertEquals(View.VISIBLE, clear.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        clear.performClick()
        // Clearing both removes every chip and hides the group.
        waitUntil("the recent searches are cleared") { chips.childCount == 0 && chips.visibility == View.GONE }

        // The connection goes: the field is disabled under the offline placeholder.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The broadcast reaches registered receivers only when the main looper runs, which the
        // following waitUntil does.
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil("the offline state shows") { view.findViewById<View>(R.id.no_result_found_tv).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.try_now_placeholder).visibility)
        assertFalse(view.findViewById<EditText>(R.id.search_edit_text).isEnabled)
    }
}
