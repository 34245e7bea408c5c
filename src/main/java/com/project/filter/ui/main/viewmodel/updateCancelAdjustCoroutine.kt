/*
 * Publishes the caller's matrix for the position directly; unlike the filter handlers, it changes
 * no stored state.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.updateCancelAdjustCoroutine(
    matrix: ColorMatrix,
    newPosition: Int
) {
    _adjustAndFilterLiveData
        .setValue(SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(newPosition, matrix))
}
