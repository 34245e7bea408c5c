package com.project.frame_placer.ui.main.fragments

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.SaveQuality
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.isLowEndDevice
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.SaveViewState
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
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import java.time.Duration
import kotlin.math.roundToInt

/**
 * The save panel the editors open (Save): for a free user the two higher qualities are locked
 * until a rewarded ad unlocks them; the chosen quality gives the output size and the save request.
 */
@RunWith(RobolectricTestRunner::class)
class SaveTest {

    private val server = BackendServer()

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
        // The frame screen's activity sets this once OpenCV has loaded.
        ConstantsCommon.isOpenCVSuccess = true
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aFreeUserGetsMediumOnlyAfterTheRewardedAdAndThenSavesAtItsSize() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val editor = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        editor.originalWidth = 540
        editor.originalHeight = 960
        val save = Save()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, save, "save").commitNow()
        idle()
        val root = save.requireView()
        // The lock is read from the billing data store on an IO thread.
        waitFor { root.findViewById<View>(R.id.premium_icon_medium).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.premium_icon_medium).visibility)

        tap(root.findViewById<View>(R.id.medium))
        idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("pro", root.findViewById<View>(R.id.save_and_continue).tag)

        // Locked: the save is refused and nothing is asked of the editor.
        tap(root.findViewById<View>(R.id.save_and_continue))
        idle()
        assertEquals(SaveViewState.Idle, editor._saveState.value)

        // The sheet's "watch ad" plays the rewarded ad, which rewards: MEDIUM is free now.
        tap(sheet.findViewById<View>(R.id.watch_ad)!!)
        idle()
        assertEquals(View.INVISIBLE, root.findViewById<View>(R.id.premium_icon_medium).visibility)
        assertEquals(SaveQuality.MEDIUM, editor.currentQuality)

        tap(root.findViewById<View>(R.id.save_and_continue))
        waitFor { editor._saveState.value is SaveViewState.SaveClick }
        assertTrue(editor._saveState.value is SaveViewState.SaveClick)
        // MEDIUM: the long side (1920, or 1280 on a low-end device) across, the height keeping
        // the frame's 540 x 960 proportions.
        val longSide = if (isLowEndDevice(activity)) 1280f else 1920f
        val ratio = 540f / 960f
        assertEquals((longSide / ratio * ratio).roundToInt(), editor.savingWidth)
        assertEquals((longSide / ratio).roundToInt(), editor.savingHeight)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(10)
        }
    }

    /** A tap after the 300 ms in which the app ignores a second tap. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }
}
