/*
 * Tests the Adjust panel hosted in MainActivity, with its image index argument set to 0, through
 * the activity's FilterAndAdjustmentViewModel. Setup resets the first-run flags and the click
 * guard, builds the activity, records every state the view model posts, adds the panel and waits
 * for its ten adjustments. The test taps brightness, moves the slider, checks the colour matrix
 * sent for image 0, taps the tick and checks the brightness stored for that image.
 */
package com.project.filter.ui.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.project.common.utils.OnSingleClickListener
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The adjust panel as an editor opens it for its first image.
 */
@RunWith(RobolectricTestRunner::class)
class AdjustPanelTest {

    /**
     * Every state the view model posts, in order; checks read the last state of a given kind.
     */
    private val states = ArrayList<SetAdjustmentAndFiltersViewState>()
    private lateinit var adjust: Adjust

    @Before
    fun start() {
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -1_000_000L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The editor hosting the panel holds the filter view model and applies its matrices.
        ViewModelProvider(activity)[FilterAndAdjustmentViewModel::class.java]
            .setAdjustAndFilterLiveData.observeForever { states.add(it) }
        adjust = Adjust().apply { arguments = Bundle().apply { putInt("imageIndex", 0) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, adjust).commitNow()
        // Ten items in the adjustment list mark the panel as loaded.
        waitFor { (adjust.recyclerAdapter?.itemCount ?: 0) == 10 }
    }

    @After
    fun stop() {
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Fails with "timed out" after 60 seconds; the condition is checked before each idle, so a
        // condition that already holds returns at once.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun brightnessBrightensTheImageAndTheTickKeepsIt() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val recycler = adjust.binding.adjustCatRecycler as RecyclerView
        // A RecyclerView creates no rows until it is measured and laid out; a 2000 x 300 box
        // brings the first rows' view holders into existence.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 2000, 300)
        // Brightness is the first adjustment of the list.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val seekBar = adjust.binding.seekBar as SeekBar
        // 100 is the slider's neutral position.
        assertEquals(100, seekBar.progress)

        // The user drags the slider to 150 (100 is no change).
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 150, true)
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment } }
        val update = states.filterIsInstance<SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment>().last()
        assertEquals(0, update.currentImageIndex)
        val m = update.matrix.array
        // A grey pixel of 100 shows as 150.
        assertEquals(150f, m[0] * 100 + m[1] * 100 + m[2] * 100 + m[3] * 255 + m[4], 0.01f)
        assertEquals(Color.rgb(150, 150, 150), Color.rgb(
            (m[0] * 100 + m[1] * 100 + m[2] * 100 + m[4]).toInt(),
            (m[5] * 100 + m[6] * 100 + m[7] * 100 + m[9]).toInt(),
            (m[10] * 100 + m[11] * 100 + m[12] * 100 + m[14]).toInt()
        ))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        (adjust.binding.tickImg as ImageView).performClick()
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.Tick } }
        // Kept: the panel shows it again when it opens on this image.
        adjust.filterAndAdjustmentViewModel.addAllPreviousStateAdjust()
        assertEquals(150f, adjust.filterAndAdjustmentViewModel.getLastStateAdjust(0).matrixObj.brightnessValue)
    }
}
