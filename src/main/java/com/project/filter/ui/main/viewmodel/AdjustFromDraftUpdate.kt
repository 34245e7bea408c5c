/*
 * Restores an adjustment step from a draft. It posts the given combined matrix for
 * lastStateCompoundModel's image position, stores the matrix's array in stateToAdd, appends
 * stateToAdd to model.lastFilterStateForAdjust and returns what add reports.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import android.util.Log
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun adjustFromDraftUpdate(
    finalMatrix: ColorMatrix, model: FilterAndAdjustmentViewModel,
    lastStateCompoundModel: AdjustLastStatesModel, stateToAdd: AdjustLastStatesModel
): Boolean {
    val TAG = "testing"
    Log.i(TAG, "adjust: testing")
            // This assigns LiveData.value directly, so the caller must be on the main thread.
            model._adjustAndFilterLiveData.value =
                finalMatrix.let {
                    SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment(
                        lastStateCompoundModel.imagePosition,
                        finalMatrix
                    )
                }
    stateToAdd.finalValues = finalMatrix.array
    return model.lastFilterStateForAdjust.add(stateToAdd)


}
