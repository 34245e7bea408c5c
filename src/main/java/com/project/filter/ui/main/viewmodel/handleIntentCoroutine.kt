/*
 * Drains the view model's intent channel and sends each intent to its matching handler extension,
 * in arrival order. Idle is published first, so observers start from a known state.
 */
package com.project.filter.ui.main.viewmodel

import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

import kotlinx.coroutines.flow.consumeAsFlow

suspend fun FilterAndAdjustmentViewModel.handleIntentCoroutine() {
    // postValue queues the value for the main thread instead of setting it at once.
    _adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Idle)
    // consumeAsFlow may be collected only once and cancels the channel when collection ends.
    // collect suspends until the channel closes, and each handler returns before the next intent
    // is read.
    filterAndAdjustmentIntent.consumeAsFlow().collect {
        when (it) {
            is FilterAndAdjustmentIntent.FiltersIntent ->
                setFilterCoroutine(it.imagePosition)
            is FilterAndAdjustmentIntent.AdjustmentIntent ->
                setAdjustCoroutine(it.matrix, it.adjustment, it.imagePosition)
            is FilterAndAdjustmentIntent.CancelAdjustmentIntent ->
                updateCancelAdjustCoroutine(it.matrix, it.position)
            is FilterAndAdjustmentIntent.SaveAdjustmentIntent -> {
            }
            is FilterAndAdjustmentIntent.CancelFiltersIntent -> updateCancelFilterCoroutine(it.position)
            is FilterAndAdjustmentIntent.SetFilterWithOpacityIntent ->
                setFilterWithOpacityCoroutine(it.matrix, it.position)
            is FilterAndAdjustmentIntent.SetFilterOpacityIntent ->
                setFilterOpacityCoroutine(it.position)
            is FilterAndAdjustmentIntent.OpenAdjustOnImageIntent ->
                openAdjustOnImageCoroutine(it.position)
            is FilterAndAdjustmentIntent.RestoreAdjustOnImageIntent ->
                restoreAdjustOnImageCoroutine(it.position)
        }
    }
}
