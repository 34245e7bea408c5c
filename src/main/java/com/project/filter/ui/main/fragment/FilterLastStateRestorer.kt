/*
 * Rebuilds the filter panel from a saved FilterLastStatesModel: it reselects the saved pack,
 * restores the opacity slider and its number label, shows or hides the slider row, and installs a
 * fresh pack adapter. The saved position drives both the pack choice and the slider row, and packs
 * come from filterViewModel.allFiltersList, so that list should be filled before restore runs.
 */
package com.project.filter.ui.main.fragment

import androidx.recyclerview.widget.RecyclerView

import android.widget.TextView

import com.google.android.material.slider.Slider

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
        // Does nothing once the scope is cancelled, so no view is touched after that.
        if (scope.isActive) {
            val position = lastStateObj.position
            // Position 0 never selects a pack; e.g. position 3 with 10 packs selects pack 3, while
            // position 12 is out of range and keeps the earlier lastSelectedPack.
            if (position < filter.filterViewModel.allFiltersList.size && lastStateObj.position > 0) {
                filter.lastSelectedPack =
                    filter.filterViewModel.allFiltersList[lastStateObj.position] as EffectsSpecificCategoryDataModel?
                filter.lastSelectedPack?.positionInList = lastStateObj.position
            }
            (filter.binding.tickImg as Slider).value = lastStateObj.opacityValue
            filter.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
            filter.binding.seekBarLayout.visibility =
                if (lastStateObj.position > 0) View.VISIBLE else View.GONE
            (filter.binding.categoryName as TextView).text = lastStateObj.opacityValue.toInt().toString()
            // A pack click applies the pack through the panel (FilterListener).
            filter.recyclerAdapter = EffectsPacksAdapter(lastStateObj.position, imagePath, FilterListener(filter))
            filter.recyclerAdapter?.myList?.addAll(filter.filterViewModel.allFiltersList)
            (filter.binding.adjustCatRecycler as RecyclerView).adapter = filter.recyclerAdapter
        }
    }
}
