/*
 * Opens FramesFragment in two ways and checks the frames and category tags it shows against the
 * BackendServer data. One way is a home row's "see all" button; the other is navigating directly
 * with a menu name. shown() returns whatever fragment is on top of the nav host, so each check
 * first waits for a FramesFragment with the expected item count. The static tap guard of
 * OnSingleClickListener is cleared before each test, and 400 ms of looper time passes before each
 * guarded tap. Frame ids are sorted before comparing wherever they may arrive in any order.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.OnSingleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/** The frames list: a menu's frames from the main screen's answer, by category. */
@RunWith(RobolectricTestRunner::class)
class FramesFragmentTest {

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
     * last() throws while the host has no fragments. Callers use it only after launch, and inside
     * waits they cast with as?, so a fragment that has not yet been replaced simply keeps the wait
     * going.
     */
    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Every item is cast to FramesRV.FrameModel, so any other item type in the list throws here.
     * Ids become strings so they compare against the string lists below.
     */
    private fun FramesFragment.frameIds(): List<String> =
        framesAdapter!!.dataList.map { (it as FramesRV.FrameModel).frame.id.toString() }

    @Test
    fun seeAllOnAHomeRowListsThatMenusFrames() {
        val main = MainScreenStart.launch()
        val rows = main.shown().requireView().findViewById<RecyclerView>(R.id.home_parent_recycler_view)
        // childCount counts laid-out rows. Two here means the Solo row at index 0 and the Blend
        // row at index 1, which the taps below rely on.
        waitUntil("the home rows show") { rows.childCount == 2 }

        // The Solo row: the Solo menu's own categories.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The first row's "see all" opens the frames list for the Solo menu.
        rows.getChildAt(0).findViewById<View>(R.id.see_all).performClick()
        waitUntil("the frames list shows the solo frames") { (main.shown() as? FramesFragment)?.framesAdapter?.itemCount == 2 }
        val solo = main.shown() as FramesFragment
        // Sorted because the test fixes which frames appear, not their order.
        assertEquals(listOf("101", "108"), solo.frameIds().sorted())
        assertEquals(listOf("Love"), solo.categoryTagsAdapter!!.dataList.map { it.tag })

        // The Blend row: the Blend category's children, the one named like the row shown.
        main.navController!!.navigateUp()
        waitUntil("home shows again") { main.shown() is HomeFragment }
        val homeRows = main.shown().requireView().findViewById<RecyclerView>(R.id.home_parent_recycler_view)
        waitUntil("the home rows show again") { homeRows.childCount == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        homeRows.getChildAt(1).findViewById<View>(R.id.see_all).performClick()
        // A single item is expected: the Blend row's list holds only frame 201.
        waitUntil("the frames list shows the blend frames") { (main.shown() as? FramesFragment)?.framesAdapter?.itemCount == 1 }
        val blend = main.shown() as FramesFragment
        assertEquals(listOf("201"), blend.frameIds())
        assertEquals(listOf("Blend", "Effects"), blend.categoryTagsAdapter!!.dataList.map { it.tag })
    }

    @Test
    fun theMultiplexMenuListsItsCategoriesAndAllTheirFrames() {
        val main = MainScreenStart.launch()
        // Navigation starts only after the getMainScreen request, because the frames list is built
        // from that answer.
        waitUntil("the main screen is loaded") { server.received().any { it.startsWith("getMainScreen ") } }

        // The global action is used with "Multiplex" and an empty second argument, with no tap, so
        // no tap-guard wait is needed first.
        main.navController!!.navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment("Multiplex", ""))

        // Seven is the total number of frames across all of the menu's categories, listed on the
        // next line but one.
        waitUntil("the frames list shows every category's frames") {
            (main.shown() as? FramesFragment)?.framesAdapter?.itemCount == 7
        }
        val frames = main.shown() as FramesFragment
        // Each category is added by its own job, so they may arrive in any order.
        assertEquals(listOf("101", "102", "103", "104", "108", "109", "202"), frames.frameIds().sorted())
        val tags = frames.requireView().findViewById<RecyclerView>(R.id.category_tags_rv)
        // Unlike the frames, the tags are compared in the order they are shown.
        assertEquals(listOf("Solo", "Dual", "Multiplex", "Collage Frames", "Layout\uD83D\uDDBC\uFE0F", "Overlay Effects"), frames.categoryTagsAdapter!!.dataList.map { it.tag })
        assertEquals("Multiplex", frames.requireView().findViewById<TextView>(R.id.title_name_tv).text.toString())

        // A category's tag shows only that category's frames.
        tags.getChildAt(1).performClick()
        waitUntil("the list shows the tapped category") { frames.framesAdapter!!.itemCount == 1 }
        assertEquals(listOf("102"), frames.frameIds())
    }
}
