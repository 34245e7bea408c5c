/*
 * Same effect as updateCancelAdjustCoroutine: the caller's matrix and position go straight to
 * observers, and no stored state changes.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.updateCancelAdjustCoroutine2(
    matrix: ColorMatrix,
    newPosition: Int
) {
    _adjustAndFilterLiveData
        .setValue(SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(newPosition, matrix))
}
