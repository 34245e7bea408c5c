package com.project.filter.ui.main.fragment

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.OnSingleClickListener
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/**
 * The filter panel as an editor opens it (a child panel with the image index, the image count and
 * the image path), with the filters from the backend stand-in (Original, Warm and Mono free, Cool
 * paid).
 */
@RunWith(RobolectricTestRunner::class)
class FilterPanelTest {

    private val server = BackendServer()
    private val states = ArrayList<SetAdjustmentAndFiltersViewState>()
    private lateinit var filter: Filter

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        MainActivity.isFirstTime = true
        // The app's single-click guard keeps its last tap time across tests, while each test's
        // clock starts again; a tap of an earlier test must not block this one's.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, -1_000_000L)
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The backend token, as the splash screen gets it before the editors run.
        val api = ViewModelProvider(activity)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitFor { api.token.value is Response.Success }
        // The editor hosting the panel holds the filter view model and applies its matrices.
        ViewModelProvider(activity)[FilterAndAdjustmentViewModel::class.java]
            .setAdjustAndFilterLiveData.observeForever { states.add(it) }
        filter = Filter().apply {
            arguments = Bundle().apply {
                putInt("imagesIndexOrLimit", 0)
                putInt("allImagesCount", 1)
                putString("imagePath", "")
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, filter).commitNow()
        waitFor { (filter.recyclerAdapter?.itemCount ?: 0) == 4 }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(RuntimeEnvironment.getApplication())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Taps a filter of the list, as a user would, past the single-click guard. */
    private fun tapFilter(position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val recycler = filter.binding.adjustCatRecycler as RecyclerView
        recycler.measure(0, 0)
        recycler.layout(0, 0, 2000, 300)
        val holder = recycler.findViewHolderForAdapterPosition(position) as EffectsPacksAdapter.ViewHolder
        holder.packImg.performClick()
    }

    private fun tapTick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        (filter.binding.resetImg as ImageView).performClick()
    }

    private fun lastMatrix(): ColorMatrix {
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment } }
        return states.filterIsInstance<SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment>().last().matrix
    }

    /** The colour a pixel of this colour shows through the image view's ColorMatrixColorFilter. */
    private fun shade(matrix: ColorMatrix, color: Int): Int {
        val m = matrix.array
        val c = floatArrayOf(Color.red(color).toFloat(), Color.green(color).toFloat(), Color.blue(color).toFloat(), Color.alpha(color).toFloat())
        fun row(r: Int) = (m[r * 5] * c[0] + m[r * 5 + 1] * c[1] + m[r * 5 + 2] * c[2] + m[r * 5 + 3] * c[3] + m[r * 5 + 4])
            .toInt().coerceIn(0, 255)
        return Color.argb(row(3), row(0), row(1), row(2))
    }

    @Test
    fun aFreeFilterChangesTheImageAndTheTickKeepsIt() {
        assertEquals(listOf("Original", "Warm", "Mono", "Cool"), filter.recyclerAdapter!!.myList.map { it.title })

        tapFilter(2)
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment } }
        val grey = shade(lastMatrix(), Color.rgb(200, 40, 40))
        // Mono gives every channel the same value.
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))
        assertNotEquals(Color.rgb(200, 40, 40), grey)
        assertTrue(states.any { it is SetAdjustmentAndFiltersViewState.ShowProLayout && !it.visibility })

        tapTick()
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.Tick } }
        // The kept state is what the panel restores when it opens again on this image.
        assertEquals(2, filter.filterAndAdjustmentViewModel.addAllPreviousState(0).position)
    }

    @Test
    fun aPaidFilterIsLockedForAFreeUser() {
        tapFilter(3)
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.ShowProLayout } }
        val pro = states.filterIsInstance<SetAdjustmentAndFiltersViewState.ShowProLayout>().last()
        assertTrue(pro.visibility)
        assertTrue(pro.paid)

        tapTick()
        waitFor {
            filter.requireActivity().findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
                ?.text?.toString() == "Premium Filter"
        }
        // The tick does not keep a paid filter: nothing closes the panel and nothing is stored.
        assertFalse(states.any { it is SetAdjustmentAndFiltersViewState.Tick })
        assertEquals(-1, filter.filterAndAdjustmentViewModel.addAllPreviousState(0).position)
    }

    @Test
    fun closingThePanelPutsTheKeptFilterBack() {
        tapFilter(1)
        val warm = lastMatrix().array.copyOf()
        tapTick()
        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.Tick } }

        tapFilter(2)
        waitFor { !lastMatrix().array.contentEquals(warm) }
        states.clear()
        filter.requireActivity().onBackPressedDispatcher.onBackPressed()

        waitFor { states.any { it is SetAdjustmentAndFiltersViewState.Cancel } }
        assertTrue(lastMatrix().array.contentEquals(warm))
    }
}
