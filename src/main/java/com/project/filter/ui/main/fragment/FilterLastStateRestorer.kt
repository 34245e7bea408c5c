package com.project.filter.ui.main.fragment

import android.view.View
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class FilterLastStateRestorer(
    private val lastStateObj: FilterLastStatesModel,
    private val filter: Filter,
    private val imagePath: String
) {

    fun restore(scope: CoroutineScope) {
        // Skipped once the scope is cancelled, so a late restore never touches the view.
        if (scope.isActive) {
            val position = lastStateObj.position
            // Position 0 means no selection; the upper bound keeps the list lookup in range.
            if (position < filter.filterViewModel.allFiltersList.size && lastStateObj.position > 0) {
                filter.lastSelectedPack =
                    filter.filterViewModel.allFiltersList[lastStateObj.position] as EffectsSpecificCategoryDataModel?
                filter.lastSelectedPack?.positionInList = lastStateObj.position
            }
            filter.binding.tickImg.value = lastStateObj.opacityValue
            filter.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
            filter.binding.seekBarLayout.visibility =
                if (lastStateObj.position > 0) View.VISIBLE else View.GONE
            // Opacity is shown truncated: 75.8 reads as "75".
            filter.binding.categoryName.text = lastStateObj.opacityValue.toInt().toString()
            filter.recyclerAdapter = EffectsPacksAdapter(
                position = lastStateObj.position,
                imagePath,
                onItemCLicked = { clickedPosition, obj, selectedImage ->
                    if (obj is EffectsSpecificCategoryDataModel) {
                        // Clicks that come with no image are ignored.
                        selectedImage?.let { image ->
                            filter.filterViewModel.setSelectedFilter(clickedPosition, image, obj)
                        }
                    }
                }
            )
            // Seeded with the filters loaded so far; a later Success refills it when sizes differ.
            filter.recyclerAdapter?.myList?.addAll(filter.filterViewModel.allFiltersList)
            filter.binding.adjustCatRecycler.adapter = filter.recyclerAdapter
        }
    }
}
