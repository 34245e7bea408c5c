/*
 * Publishes finalMatrix for the position; if finalMatrix is null, null is set, so observers must
 * accept a null state.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.updateCancelFilterCoroutine(
    newPosition: Int
) {
    _adjustAndFilterLiveData
        .setValue(
            finalMatrix?.let {
                SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(newPosition, it)
            }
        )
}
