package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.normelia.collagemaker.photoeffects.photoeditor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** The frames list (job 7): a menu's frames from the main screen's answer, by category. */
@RunWith(RobolectricTestRunner::class)
class FramesFragmentTest {

    private val server = BackendServer()

    @Before
    fun start() = MainScreenStart.startServer(server)

    @After
    fun stop() = MainScreenStart.stopServer(server)

    private fun MainActivity.shown(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun FramesFragment.frameIds(): List<String> =
        framesAdapter!!.dataList.map { (it as FramesRV.FrameModel).frame.id.toString() }

    @Test
    fun theMultiplexMenuListsItsCategoriesAndAllTheirFrames() {
        val main = MainScreenStart.launch()
        waitUntil("the main screen is loaded") { server.received().any { it.startsWith("getMainScreen ") } }

        main.navController!!.navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment("Multiplex", ""))

        waitUntil("the frames list shows every category's frames") {
            (main.shown() as? FramesFragment)?.framesAdapter?.itemCount == 5
        }
        val frames = main.shown() as FramesFragment
        // Each category is added by its own job, so they may arrive in any order.
        assertEquals(listOf("101", "102", "103", "104", "108"), frames.frameIds().sorted())
        val tags = frames.requireView().findViewById<RecyclerView>(R.id.category_tags_rv)
        assertEquals(listOf("Solo", "Dual", "Multiplex", "Collage Frames"), frames.categoryTagsAdapter!!.dataList.map { it.tag })
        assertEquals("Multiplex", frames.requireView().findViewById<TextView>(R.id.title_name_tv).text.toString())

        // A category's tag shows only that category's frames.
        tags.getChildAt(1).performClick()
        waitUntil("the list shows the tapped category") { frames.framesAdapter!!.itemCount == 1 }
        assertEquals(listOf("102"), frames.frameIds())
    }
}
