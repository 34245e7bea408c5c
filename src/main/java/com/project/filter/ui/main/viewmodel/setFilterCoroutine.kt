/*
 * Publishes finalMatrix for the chosen position and saves its values into that position's stored
 * state; while finalMatrix is null it does nothing.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.setFilterCoroutine(
    newPosition: Int
) {
    finalMatrix?.let {
        _adjustAndFilterLiveData.value =
            (SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(newPosition, it))
        // A position outside the list is still published but not saved.
        if (newPosition < lastFilterStateForAdjustCurrent.size && newPosition >= 0) {
            lastFilterStateForAdjustCurrent[newPosition].finalValues = it.array
        }
    }
}
