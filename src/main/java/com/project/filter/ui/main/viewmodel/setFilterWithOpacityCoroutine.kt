/*
 * Publishes the caller's matrix for the position at once with setValue, without reading
 * finalMatrix or changing stored state.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.setFilterWithOpacityCoroutine(
    matrix: ColorMatrix,
    newPosition: Int
) {
    _adjustAndFilterLiveData
        .setValue(SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(newPosition, matrix))
}
