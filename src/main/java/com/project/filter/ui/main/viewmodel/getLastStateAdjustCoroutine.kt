/*
 * Builds the saved adjustment state for one image position and finds which of its ten adjustment
 * values differ from the neutral 100. It then hands both to the callback on the main thread.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.data.model.AdjustLastStatesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilterAndAdjustmentViewModel.getLastStateAdjustCoroutine(
    position: Int,
    myCallback: (pos: MutableList<Int>, imagePosition: AdjustLastStatesModel?) -> Unit
) {
    // An out-of-range position, such as -1 or the list size, gives a default AdjustLastStatesModel
    // instead of throwing.
    currentLastStateAdjust = if (position < lastFilterStateForAdjustCurrent.size && position >= 0) {
        lastFilterStateForAdjustCurrent[position].run {
            AdjustLastStatesModel(
                this.position, filterValue, adjustmentValue, imagePosition, matrixObj, finalValues
            )
        }
    } else {
        AdjustLastStatesModel()
    }

    // Indices of the adjustment values that differ from 100
    val index = mutableListOf<Int>()
    currentLastStateAdjust?.let { it ->
        it.matrixObj?.let {
            // List order sets the reported indices, from brightness at 0 to shadow at 9. For
            // example, contrast 120 and warmth 80 give [1, 8].
            listOf(
                it.brightnessValue, it.contrastValue, it.hueValue, it.saturationValue,
                it.exposureValue, it.colorValue, it.tintValue, it.highlightValue, it.warmthValue,
                it.shadowValue
            ).forEachIndexed { i, d ->
                if (d != 100f) {
                    index.add(i)
                }
            }
        }
    }
    // The list is empty when every value is 100 or matrixObj is null.
    withContext(Dispatchers.Main) {
        myCallback.invoke(index, currentLastStateAdjust)
    }
}
