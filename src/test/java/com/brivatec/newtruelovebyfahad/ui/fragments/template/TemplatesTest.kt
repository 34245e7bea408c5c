/*
 * Drives MainActivity's templates and styles tabs against a local BackendServer, using
 * MainScreenStart to set up the server, launch and wait. Each test clicks a bottom-bar item and
 * waits on the row or adapter count of the fragment the nav host shows last. It then checks titles
 * and frame ids, which all come from the server's answers. The templates test follows see-all into
 * one category and taps its frame, expecting a getFrame request with that frame's id. The styles
 * test switches tags and waits for the frames adapter to change.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.template

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.ui.fragments.styles.StylesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/** The templates and styles tabs: categories, one category's frames, opening a frame. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTest {

    /**
     * A new instance per test method, so received() lists only this test's requests.
     */
    private val server = BackendServer()

    @Before
    fun start() = MainScreenStart.startServer(server)

    @After
    fun stop() = MainScreenStart.stopServer(server)

    /**
     * Right after a navigate this may still be the old screen, so the waits cast with as?.
     */
    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * Reads only rows that are laid out as children, so it is called after waiting for the child
     * count.
     */
    private fun RecyclerView.rowTitles(): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.category_name).text.toString() }

    @Test
    fun theTemplatesTabListsTheCategoriesAndSeeAllOpensOneOfThem() {
        val main = MainScreenStart.launch()
        // Clicking the item view inside BottomNavigationView selects the tab the way a tap does.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_templates_base).performClick()

        // Two rows, one for each category in the server's home data.
        waitUntil("the template categories show") {
            (main.shown() as? TemplatesBaseFragment)?.view?.findViewById<RecyclerView>(R.id.frames_rv)?.childCount == 2
        }
        assertTrue(server.received().any { it.startsWith("getHomeAndTemplateScreenData ") })
        val rows = main.shown().requireView().findViewById<RecyclerView>(R.id.frames_rv)
        assertEquals(listOf("Collage", "Greeting"), rows.rowTitles())

        // Child 1 is the second row, "Greeting"; its see-all passes the category on as the
        // lowercase menu argument checked below.
        rows.getChildAt(1).findViewById<View>(R.id.see_all).performClick()
        waitUntil("the category's frames show") {
            (main.shown() as? TemplatesFragment)?.framesAdapter?.itemCount == 1
        }
        val category = main.shown() as TemplatesFragment
        assertEquals("greeting", category.args.mainScreenMenu)
        // single() fails if the category listed anything but one frame.
        assertEquals(107, category.framesAdapter!!.myList.single()!!.id)

        // A template's frame opens like any frame: the backend is asked for it.
        val grid = category.requireView().findViewById<RecyclerView>(R.id.frames_rv)
        waitUntil("the frame is laid out") { grid.childCount == 1 }
        // Taps closer than 300 ms to the last one are ignored (OnSingleClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        grid.getChildAt(0).performClick()
        waitUntil("the frame is asked for") { server.received().any { it.startsWith("getFrame ") } }
        // single() also checks that exactly one getFrame request went out for the tap.
        assertTrue(server.received().single { it.startsWith("getFrame ") }.contains("107"))
    }

    @Test
    fun theStylesTabListsTheBlendStylesAndATagShowsItsFrames() {
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_styles).performClick()

        // No tag is tapped first: opening the tab lists the frames of the first tag, "Blend", on
        // its own.
        waitUntil("the first style's frames show") { (main.shown() as? StylesFragment)?.framesAdapter?.itemCount == 1 }
        val styles = main.shown() as StylesFragment
        assertEquals(listOf("Blend", "Effects"), styles.categoryTagsAdapter!!.dataList.map { it.tag })
        // The frames adapter holds wrapped items; the cast to FrameModel reaches the frame and its
        // id.
        assertEquals(201, (styles.framesAdapter!!.dataList.single() as FramesRV.FrameModel).frame.id)

        val tags = styles.requireView().findViewById<RecyclerView>(R.id.category_list_rv)
        waitUntil("the tags are laid out") { tags.childCount == 2 }
        // Child 1 is "Effects"; its frames replace Blend's in the same adapter, so the wait keeps
        // reading that adapter.
        tags.getChildAt(1).performClick()
        waitUntil("the tapped style's frames show") {
            (styles.framesAdapter!!.dataList.single() as FramesRV.FrameModel).frame.id == 202
        }
    }
}
