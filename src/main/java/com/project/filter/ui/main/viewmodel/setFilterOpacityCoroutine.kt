/*
 * Same steps as setFilterCoroutine: when finalMatrix is set, it is published for the position with
 * setValue.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun FilterAndAdjustmentViewModel.setFilterOpacityCoroutine(newPosition: Int) {
    finalMatrix?.let {
        _adjustAndFilterLiveData
            .setValue(
                SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(
                    newPosition, it
                )
            )
        // Its array is saved only for indices inside the list; a negative position is published
        // but not stored.
        if (newPosition < lastFilterStateForAdjustCurrent.size && newPosition >= 0) {
            lastFilterStateForAdjustCurrent[newPosition].finalValues = it.array
        }
    }
}
