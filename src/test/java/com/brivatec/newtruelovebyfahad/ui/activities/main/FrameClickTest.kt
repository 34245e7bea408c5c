/*
 * Tests MainActivity.frameClick on frames that differ only in id and tags: "Free", "Paid" and
 * "Rewarded". The outcome is read from three places: whether the screen's downloadDialog is set
 * and showing, whether an AlertDialog asks for pro or an ad, and whether the BackendServer logged
 * a "getFrame " request holding the frame's id. The rewarded case also checks the global
 * rewardedAssetsList and the unlock flag kept in frameDataStore, and shows that a second click
 * then skips the dialog.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.AlertDialog
import android.content.DialogInterface
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.MainScreenStart.waitUntil
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import server.BackendServer

/** Opening a frame from a list: free frames load, locked ones ask for pro or an ad. */
@RunWith(RobolectricTestRunner::class)
class FrameClickTest {

    private val server = BackendServer()

    @Before
    fun start() = MainScreenStart.startServer(server)

    @After
    fun stop() {
        // rewardedAssetsList is a global that outlives the activity; emptying it keeps one test's
        // unlock out of the next.
        ConstantsCommon.rewardedAssetsList.clear()
        MainScreenStart.stopServer(server)
    }

    /**
     * Only id and tags vary; the id also goes into the title and thumbnail, and the tags choose
     * free, paid or rewarded handling.
     */
    private fun frame(id: Int, tags: String) = FrameObject(
        id, "Frame $id", "search_frame", "", "love", tags, "", "thumb_$id.png", "portrait",
        false, true, "frame $id", "list"
    )

    /**
     * The server's log holds one string per request; frame fetches start with "getFrame " and are
     * expected to carry the frame's id.
     */
    private fun frameRequests() = server.received().filter { it.startsWith("getFrame ") }

    @Test
    fun aFreeFrameShowsTheDownloadDialogAndAsksTheBackendForIt() {
        val main = MainScreenStart.launch()

        main.frameClick(frame(101, "Free")) {}

        assertTrue(main.downloadDialog!!.isShowing)
        waitUntil("the frame is asked for") { frameRequests().isNotEmpty() }
        assertTrue(frameRequests().single().contains("101"))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun aPaidFrameOffersOnlyTheProScreen() {
        val main = MainScreenStart.launch()

        main.frameClick(frame(108, "Paid")) {}

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        // The ad choice must be absent or hidden: getButton may return null, and a present button
        // counts only when VISIBLE.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.takeIf { it.visibility == android.view.View.VISIBLE })
        assertNull(main.downloadDialog)
        waitUntil("the screen settles") { true }
        assertTrue(frameRequests().isEmpty())
    }

    @Test
    fun aRewardedFrameUnlockedByTheAdIsStoredAndOpened() {
        val main = MainScreenStart.launch()
        var listRefreshed = false

        main.frameClick(frame(103, "Rewarded")) { listRefreshed = true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        // The neutral button is the ad choice; the checks after it expect the refresh callback to
        // have run, the unlock to be stored and the frame to be requested.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        waitUntil("the frame is asked for") { frameRequests().isNotEmpty() }
        assertTrue(listRefreshed)
        assertTrue(frameRequests().single().contains("103"))
        assertTrue(103 in ConstantsCommon.rewardedAssetsList)
        // The unlock is kept per frame id in frameDataStore; the first value of its flow is read
        // here.
        assertEquals(true, runBlocking { main.frameDataStore.readIsUnlock(103).first() })

        // Once unlocked, the same frame opens without asking again.
        ShadowAlertDialog.reset()
        // With the id already unlocked, no dialog appears and downloadDialog is set, so the frame
        // goes straight to loading.
        main.frameClick(frame(103, "Rewarded")) {}
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(main.downloadDialog == null)
    }
}
