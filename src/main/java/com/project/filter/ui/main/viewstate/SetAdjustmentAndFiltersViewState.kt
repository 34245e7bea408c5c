package com.project.filter.ui.main.viewstate

import android.graphics.ColorMatrix

/**
 * What FilterAndAdjustmentViewModel tells the editor hosting the filter and adjust panels.
 */
sealed class SetAdjustmentAndFiltersViewState {
    object Idle : SetAdjustmentAndFiltersViewState()
    object Loading : SetAdjustmentAndFiltersViewState()
    class Error(@JvmField val throwable: Throwable) : SetAdjustmentAndFiltersViewState()
    object ExitImageStudio : SetAdjustmentAndFiltersViewState()
    object GoBack : SetAdjustmentAndFiltersViewState()

    /** The combined matrix for the image at currentImageIndex; the matrix is stored, not copied. */
    class UpdateFilterAndAdjustment(@JvmField val currentImageIndex: Int, @JvmField val matrix: ColorMatrix) :
        SetAdjustmentAndFiltersViewState()

    /** The panel was closed by its cross or back: the host closes it. */
    object Cancel : SetAdjustmentAndFiltersViewState()

    /** The panel's changes were kept: the host closes it. */
    object Tick : SetAdjustmentAndFiltersViewState()

    /** Shows (or hides) the host's pro layout; paid tells a pro-only item from a rewarded one. */
    class ShowProLayout(@JvmField val visibility: Boolean, @JvmField val paid: Boolean) : SetAdjustmentAndFiltersViewState()

    object UpdateSliderVisibilityAdjust : SetAdjustmentAndFiltersViewState()
    object UpdateSliderVisibilityFilter : SetAdjustmentAndFiltersViewState()
}
