/*
 * Drives the main screen's handling of an editor's result under Robolectric, against a fresh
 * BackendServer started and stopped around each test through the MainScreenStart helpers. Each
 * test launches the main screen, starts the stitch editor through the screen's own activity
 * launcher, and feeds back a RESULT_OK intent whose extras choose the outcome. A "where" of
 * "template" must land on the frames list, a "backpress" on the home tab, and a "backpress" with
 * "from_draft" must delete the draft that the global draft flags name.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.brivatec.newtruelovebyfahad.ui.fragments.frames.FramesFragmentArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** An editor's result comes back to the main screen, which goes where its "where" extra says. */
@RunWith(RobolectricTestRunner::class)
class EditorResultTest {

    /**
     * Fake backend for the main screen; a new one per test instance, so no request log or state
     * crosses tests.
     */
    private val server = BackendServer()

    @Before
    fun start() = MainScreenStart.startServer(server)

    @After
    fun stop() = MainScreenStart.stopServer(server)

    /** Opens the stitch editor as the main screen does, and hands back the editor's [result]. */
    private fun MainActivity.editorReturns(result: Intent) {
        // Going through activityLauncher registers the request, so the answer given below reaches
        // that launcher's callback as a real editor's return would.
        activityLauncher.launch(Intent(this, StitchActivity::class.java))
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(StitchActivity::class.java.name, started.intent.component?.className)
        // receiveResult matches the answer to the request by the started intent, so the very
        // intent taken from the start queue is passed back.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun aResultForTheTemplatesOpensTheLayoutFrames() {
        val main = MainScreenStart.launch()

        main.editorReturns(Intent().putExtra("resultBack", true).putExtra("where", "template"))
        // Navigation may follow later looper work, so the destination is polled rather than
        // checked once.
        waitUntil("the frames list is shown") { main.navController?.currentDestination?.id == R.id.nav_frames_fragment }

        val args = FramesFragmentArgs.fromBundle(main.navController!!.currentBackStackEntry!!.arguments!!)
        // The frames list must get this exact string as its mainScreenMenu argument, compared code
        // unit by code unit, including the trailing ones.
        assertEquals("layout\ud83d\uddbc\ufe0f", args.mainScreenMenu)
    }

    @Test
    fun aHomeAnswerShowsAndMarksTheHomeTab() {
        val main = MainScreenStart.launch()

        // The editors pass the save screen's "home" on as a back press.
        main.editorReturns(Intent().putExtra("backpress", true))
        // Runs the result handling the answer posted before the tab is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.nav_home, main.navController?.currentDestination?.id)
        assertEquals(R.id.nav_home, main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId)
    }

    @Test
    fun aDraftFinishedWithHomeIsDeleted() {
        val main = MainScreenStart.launch()
        // AddDraft stores a stitch draft and GetDraft reloads the list; trySend does not wait, so
        // the check below polls _stateDraft until a Success holds the row, then keeps its id.
        main.draftViewModel.draftIntent.trySend(DraftIntent.AddDraft(DbAllTablesModel(FrameParentModel(type = "stitch", editor = "stitch_editor"))))
        main.draftViewModel.draftIntent.trySend(DraftIntent.GetDraft)
        var id = -1L
        waitUntil("the draft is stored") {
            (main.draftViewModel._stateDraft.value as? DraftViewState.Success)?.list?.firstOrNull()?.frameParentModel?.id?.also { id = it } != null
        }
        // The draft was reopened in its editor (DraftFragment sets these), which ends with "home".
        ConstantsCommon.isDraft = true
        // isDraft and parentId are globals the result handler reads; parentId names the row to
        // remove.
        ConstantsCommon.parentId = id

        main.editorReturns(Intent().putExtra("backpress", true).putExtra("from_draft", true))

        // Deletion shows as parentId going back to -1; a new GetDraft then confirms that no draft
        // is left.
        waitUntil("the draft is deleted") { ConstantsCommon.parentId == -1L }
        main.draftViewModel.draftIntent.trySend(DraftIntent.GetDraft)
        waitUntil("the drafts are empty") {
            (main.draftViewModel._stateDraft.value as? DraftViewState.Success)?.list?.isEmpty() == true
        }
    }
}
