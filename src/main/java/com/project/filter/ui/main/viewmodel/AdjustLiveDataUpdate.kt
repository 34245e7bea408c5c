/*
 * Posts model.finalMatrix for the given position and saves its array in the current adjust state;
 * when finalMatrix is null, nothing happens.
 */
package com.project.filter.ui.main.viewmodel

import android.util.Log
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun adjustLiveDataUpdate(position: Int, model: FilterAndAdjustmentViewModel) {
    val TAG = "testing"
    Log.i(TAG, "adjust: testing")
            model.finalMatrix?.let {
                // Assigning value directly requires the main thread.
                model._adjustAndFilterLiveData.value =
                    SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(position,it)
                model.currentLastStateAdjust?.finalValues = it.array
            }
}
