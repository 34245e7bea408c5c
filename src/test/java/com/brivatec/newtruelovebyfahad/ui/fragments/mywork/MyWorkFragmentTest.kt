/*
 * Covers MainActivity's my-work tab in two flows. In one, a frame is favourited from the featured
 * tab and opened from the Favourite page. In the other, a stitch draft is saved through the
 * activity's draftViewModel and reopened from the Drafts page. Both tests switch tabs with the
 * bottom bar, find the pager page by type among MyWorkFragment's children, and wait on its
 * RecyclerView before tapping. Results are checked outside the UI: a getFrame request for 101
 * recorded by BackendServer, and the started activity plus the ConstantsCommon fields isDraft,
 * editor and ratio.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.favourite.FavouriteFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.ForYouFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.frame_placer.ui.main.intent.DraftIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.time.Duration

/** The my-work tab: its four pages, and a draft reopening in the editor that saved it. */
@RunWith(RobolectricTestRunner::class)
class MyWorkFragmentTest {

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
     * Returns null until MyWorkFragment is on top of the nav host, so it can be polled inside
     * waitUntil.
     */
    private fun MainActivity.myWork(): MyWorkFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull() as? MyWorkFragment

    /** A tap a while after the last one: the app drops taps within 300 ms of the last one. */
    private fun tap(view: View) {
        // Clearing the static tap time here, as well as in start(), means the 300 ms guard cannot
        // drop this tap whatever was tapped earlier in the same test.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aHeartedFramesTileInFavouriteOpensIt() {
        val main = MainScreenStart.launch()
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottom_bar)
        // The heart of the first frame of the featured tab's first list.
        bottomBar.findViewById<View>(R.id.nav_featured).performClick()
        // A lambda rather than a value, so each call looks the page up again instead of holding a
        // fragment found before the tab was ready.
        val forYou = {
            (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
                .fragments.lastOrNull()?.childFragmentManager?.fragments?.filterIsInstance<ForYouFragment>()?.firstOrNull()
        }
        waitUntil("the first frame's heart is there") {
            forYou()?.view?.findViewById<RecyclerView>(R.id.featured_frames_rv)?.getChildAt(0)
                ?.findViewById<View>(R.id.favourite_iv)?.hasOnClickListeners() == true
        }
        // The first laid-out frame of the for-you list, which the next wait expects to be id 101.
        tap(forYou()!!.requireView().findViewById<RecyclerView>(R.id.featured_frames_rv).getChildAt(0).findViewById(R.id.favourite_iv))
        waitUntil("the favourite is stored") { ConstantsCommon.favouriteFrames.any { it?.id == 101 } }

        bottomBar.findViewById<View>(R.id.nav_mywork).performClick()
        waitUntil("the my-work tab is shown") { main.myWork()?.view != null }
        // Tab index 1 is "Favourite" in the tab order asserted in the second test.
        main.myWork()!!.requireView().findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(1)!!.select()
        // Also a lambda. It stays null until FavouriteFragment exists and has laid out a first
        // tile.
        val tile = {
            main.myWork()!!.childFragmentManager.fragments.filterIsInstance<FavouriteFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.my_work_rv)?.getChildAt(0)
        }
        // A tile counts as openable only once its click listener is bound, so the tap is not lost
        // on an unbound view.
        waitUntil("the favourite's tile can be opened") { tile()?.hasOnClickListeners() == true }

        tap(tile()!!)
        // Opening a favourite is observed at the server, as a recorded getFrame request that
        // mentions 101.
        waitUntil("the frame is asked for") { server.received().any { it.startsWith("getFrame ") && it.contains("101") } }
    }

    @Test
    fun aSavedStitchDraftIsListedAndReopensInTheStitchEditor() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before launch, so the activity starts with media access already in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()
        // The stitch editor saves its draft through the activity's drafts (DraftIntent.AddDraft).
        val thumb = File(app.filesDir, "stitch_draft.png").apply { writeText("png") }
        // trySend hands the intent to the view model's channel without suspending. Its result is
        // not checked here; the wait below detects whether the draft arrived.
        main.draftViewModel.draftIntent.trySend(
            DraftIntent.AddDraft(DbAllTablesModel(FrameParentModel(type = "stitch", thumbnailPath = thumb.absolutePath, editor = "stitch_editor", ratio = "1:1")))
        )
        // The state is matched through its text form. If that state's name changes, the wait ends
        // in a timeout rather than a plain assertion failure.
        waitUntil("the draft is stored") { main.draftViewModel._stateDraft.value.toString().contains("DraftAdded") }

        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_mywork).performClick()
        waitUntil("the my-work tab is shown") { main.myWork()?.view != null }
        val tabs = main.myWork()!!.requireView().findViewById<TabLayout>(R.id.my_work_tabs)
        assertEquals(listOf("Recent", "Favourite", "Drafts", "Saved"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Index 2 is "Drafts" in the order asserted just above.
        tabs.getTabAt(2)!!.select()

        val drafts = { main.myWork()!!.childFragmentManager.fragments.filterIsInstance<DraftFragment>().firstOrNull() }
        waitUntil("the drafts page lists the draft") {
            drafts()?.view?.findViewById<RecyclerView>(R.id.draft_rv)?.getChildAt(0) != null
        }
        val list = drafts()!!.requireView().findViewById<RecyclerView>(R.id.draft_rv)
        // Exactly one item: the draft added at the start of this test.
        assertEquals(1, list.adapter!!.itemCount)
        // The try-now button is hidden while the list holds a draft.
        assertEquals(View.GONE, drafts()!!.requireView().findViewById<View>(R.id.try_now_btn).visibility)

        list.getChildAt(0).performClick()
        // Past what the main screen itself started (the notification permission request).
        waitUntil("the stitch editor is started") {
            // generateSequence pulls started intents one at a time until null. any stops at the
            // first stitch editor, consuming the earlier intents on the way, and each poll drains
            // whatever has been queued since the last one.
            generateSequence { shadowOf(main).nextStartedActivity }
                .any { it.component?.className == "com.prilafen.stitch.presentationUi.activities.StitchActivity" }
        }
        // The tap also sets shared flags: isDraft is true, and editor and ratio carry the draft's
        // "stitch_editor" and "1:1".
        assertTrue(ConstantsCommon.isDraft)
        assertEquals("stitch_editor", ConstantsCommon.editor)
        assertEquals("1:1", ConstantsCommon.ratio)
    }
}
