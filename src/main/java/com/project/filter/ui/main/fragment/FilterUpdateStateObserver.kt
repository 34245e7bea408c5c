package com.project.filter.ui.main.fragment

import com.project.filter.ui.main.viewstate.FiltersUpdateState

/**
 * Another image was selected while the panel is open: the state of the image being left is kept
 * in the working copy, then the panel loads the new image's state (FilterUpdateLastState).
 */
class FilterUpdateStateObserver(private val filter: Filter) : (FiltersUpdateState) -> Unit {
    override fun invoke(state: FiltersUpdateState) {
        if (state is FiltersUpdateState.UpdateLastState) {
            filter.filterAndAdjustmentViewModel.updateStatesOrAddPreviousFilter(
                false,
                if (filter.forAllImages) filter.allImagesCount else filter.imagesIndexOrLimit,
                filter.forAllImages
            ) {
                FilterUpdateLastState(filter, state.position, state.imagePath).invoke(true)
            }
            filter.filterAndAdjustmentViewModel._updateStateLiveData.value = FiltersUpdateState.Idle
        }
    }
}
