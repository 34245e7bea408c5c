package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel.Companion.getNewObj
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The keep (tick) and cancel steps of the filter and adjust panels. Each image has a committed
 * state (lastFilterState, lastFilterStateForAdjust) and a working copy the open panel edits
 * (lastFilterStateForCurrent, lastFilterStateForAdjustCurrent). With fromImageStudio the position
 * is a count: the step covers images 0 until that count.
 */

private fun targets(position: Int, forAll: Boolean): IntRange =
    if (forAll) 0 until position else position..position

private fun <T> MutableList<T>.setGrowing(index: Int, value: T, filler: (Int) -> T) {
    if (index < 0) return
    while (size <= index) add(filler(size))
    this[index] = value
}

/** Stores the panel's filter for the targeted images; a tick also commits every image. */
internal suspend fun updateStatesOrAddPreviousFilter(
    imageStackPosition: Int,
    myViewModel: FilterAndAdjustmentViewModel,
    myCallback: (Pair<Int, FilterLastStatesModel>) -> Unit,
    tickClicked: Boolean,
    fromImageStudio: Boolean
) {
    val state = myViewModel.currentLastStateFilter ?: FilterLastStatesModel()
    for (i in targets(imageStackPosition, fromImageStudio)) {
        myViewModel.lastFilterStateForCurrent.setGrowing(i, state.getNewObj().apply { imagePosition = i }) {
            FilterLastStatesModel(imagePosition = it)
        }
    }
    if (tickClicked) {
        myViewModel.lastFilterState.clear()
        myViewModel.lastFilterStateForCurrent.forEach { myViewModel.lastFilterState.add(it.getNewObj()) }
        myViewModel._adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Tick)
    }
    withContext(Dispatchers.Main) { myCallback(Pair(imageStackPosition, state)) }
}

/**
 * Puts the targeted images back to their committed filter and adjustments and drops the panel's
 * changes; closing the panel (isCollage) also tells the host to close it.
 */
internal suspend fun updateCancelFilter(
    imageStackPosition: Int,
    myViewModel: FilterAndAdjustmentViewModel,
    myCallback: (Pair<Int, String>) -> Unit,
    fromImageStudio: Boolean,
    isCollage: Boolean
) {
    for (i in targets(imageStackPosition, fromImageStudio)) {
        myViewModel.preConcatenation(i, null, false)
        withContext(Dispatchers.Main) { myViewModel.updateCancelFilterCoroutine(i) }
    }
    myViewModel.addAllPreviousStateForSaving()
    myViewModel.currentLastStateFilter = null
    if (isCollage) myViewModel._adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Cancel)
    withContext(Dispatchers.Main) { myCallback(Pair(imageStackPosition, "")) }
}

/** Stores the panel's adjustments for the image; a tick also commits every image. */
internal suspend fun updateStatesOrAddPreviousAdjust(
    adjustStackPosition: Int,
    myViewModel: FilterAndAdjustmentViewModel,
    myCallback: (AdjustLastStatesModel, ArrayList<Int>) -> Unit,
    tickClicked: Boolean
) {
    val state = myViewModel.currentLastStateAdjust ?: AdjustLastStatesModel()
    state.imagePosition = adjustStackPosition
    myViewModel.lastFilterStateForAdjustCurrent.setGrowing(adjustStackPosition, state) {
        AdjustLastStatesModel(imagePosition = it)
    }
    if (tickClicked) {
        myViewModel.lastFilterStateForAdjust.clear()
        myViewModel.lastFilterStateForAdjust.addAll(myViewModel.lastFilterStateForAdjustCurrent)
        myViewModel._adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Tick)
    }
    getLastStateAdjust(myViewModel, adjustStackPosition, myCallback)
}

/** Puts the image back to its committed adjustments and closes the panel. */
internal suspend fun updateCancelAdjust(adjustStackPosition: Int, myViewModel: FilterAndAdjustmentViewModel) {
    myViewModel.preConcatenation(adjustStackPosition, null, false)
    withContext(Dispatchers.Main) {
        myViewModel.updateCancelAdjustCoroutine(myViewModel.finalMatrix ?: ColorMatrix(), adjustStackPosition)
    }
    myViewModel.addAllPreviousStateAdjust()
    myViewModel._adjustAndFilterLiveData.postValue(SetAdjustmentAndFiltersViewState.Cancel)
}

/** Loads the image's working adjust state and hands it, with the changed adjustments, to myCallback. */
internal suspend fun getLastStateAdjust(
    myViewModel: FilterAndAdjustmentViewModel,
    adjustStackPosition: Int,
    myCallback: (AdjustLastStatesModel, ArrayList<Int>) -> Unit
) {
    myViewModel.getLastStateAdjustCoroutine(adjustStackPosition) { changed, model ->
        myCallback(model ?: AdjustLastStatesModel(), ArrayList(changed))
    }
}

internal suspend fun adjustFromDraft(model: AdjustLastStatesModel, myViewModel: FilterAndAdjustmentViewModel) =
    AdjustFromDraft(model, myViewModel).adjust()

internal suspend fun adjustFromDraftForCollage(model: AdjustLastStatesModel, myViewModel: FilterAndAdjustmentViewModel) =
    AdjustFromDraftForCollage(model, myViewModel).adjust()
