package com.brivatec.collage.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.collage.ui.models.CollageBorders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The layout panel edits a copy of the committed borders: its tick keeps the edits, its cross and
 * back put the committed borders back on the collage.
 */
@RunWith(RobolectricTestRunner::class)
class CollageViewModelTest {
    private val viewModel = CollageViewModel(ApplicationProvider.getApplicationContext<Application>())

    /** The view model posts its events; they arrive on the main looper. */
    private fun posted(): Any? {
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.collageUpdatesLiveData.value
    }

    @Test
    fun tickKeepsThePanelsEditsAndCloseRestoresTheCommittedBorders() {
        viewModel.getLastStateCollageModel()
        viewModel.currentCollageBordersModel!!.padding = 40f
        viewModel.updateCollageBordersModel(viewModel.currentCollageBordersModel!!.copy(borderBgColorOpacity = 0.5f))
        assertEquals(10f, viewModel.lastCollageBordersModel.padding)
        val opacity = posted() as CollageMenuUpdateViewState.UpdateBorderColorOpacity
        assertEquals(127.5f, opacity.opacity)

        viewModel.tick(true)
        assertEquals(40f, viewModel.lastCollageBordersModel.padding)
        assertEquals(0.5f, viewModel.lastCollageBordersModel.borderBgColorOpacity)
        assertNull(viewModel.currentCollageBordersModel)
        assertTrue(posted() is CollageMenuUpdateViewState.Tick)

        // The panel opens again, changes the radius and is closed with its cross.
        viewModel.getLastStateCollageModel()
        viewModel.currentCollageBordersModel!!.borderRadius = 90f
        viewModel.back()
        val reset = posted() as CollageMenuUpdateViewState.ResetLastStateOfCollage
        assertEquals(CollageBorders(padding = 40f, borderBgColorOpacity = 0.5f), reset.collageBorders)
        assertEquals(15f, viewModel.lastCollageBordersModel.borderRadius)
    }
}
