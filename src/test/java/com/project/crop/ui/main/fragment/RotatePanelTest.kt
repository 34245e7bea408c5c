package com.project.crop.ui.main.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.crop.ui.main.viewmodel.RotateViewModel
import com.project.crop.ui.main.viewstate.RotateViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rotate panel as an editor opens it: the quarter-turn button turns the selected image on by
 * 90 degrees (and round past 360), the tick tells the editor to keep it.
 */
@RunWith(RobolectricTestRunner::class)
class RotatePanelTest {

    @Test
    fun quarterTurnsWrapAndTickIsSent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val model = ViewModelProvider(activity)[RotateViewModel::class.java]
        val states = ArrayList<RotateViewState>()
        model.state.observeForever { states.add(it) }
        // The editor selected an image already turned by 270 degrees.
        model.currentRotation = 270f

        val rotate = Rotate()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, rotate).commitNow()
        rotate.requireView().findViewById<android.view.View>(R.id.rotate_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val turn = states.last()
        assertTrue(turn is RotateViewState.UpdateRotationFromIcon)
        assertEquals(0f, (turn as RotateViewState.UpdateRotationFromIcon).rotation)

        rotate.requireView().findViewById<android.view.View>(R.id.tick_icon).performClick()
        assertTrue(states.last() is RotateViewState.Tick)
    }
}
