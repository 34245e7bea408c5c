/*
 * Restores a saved filter state for one image when invoked with true, reading it from
 * filterAndAdjustmentViewModel by position. It reapplies the stored pack through setFilter, moves
 * the adapter's selection, then refreshes either the two affected rows or the whole list. Last, it
 * posts UpdateSliderVisibilityFilter and sets the seek bar visibility and opacity slider in the
 * binding. All state it changes lives on the Filter instance passed in.
 */
package com.project.filter.ui.main.fragment

import android.view.View
import com.google.android.material.slider.Slider
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter

internal class FilterUpdateLastState(private val filter: Filter, private val position: Int, private val imagePath: String) : (Boolean) -> Unit {
    /**
     * A false argument does nothing.
     */
    override fun invoke(value: Boolean) {
        if (value) {
            // When from is "stitch", imagesIndexOrLimit keeps its current value instead of taking
            // position.
            filter.imagesIndexOrLimit = if (filter.from != "stitch") position else filter.imagesIndexOrLimit
            val lastStateFilter = filter.filterAndAdjustmentViewModel.getLastStateFilter(position)
            // Index 0 and indexes past the list end skip restoring a pack; with 10 filters,
            // position 3 restores item 3 but position 0 restores nothing.
            if (lastStateFilter.position < filter.filterViewModel.allFiltersList.size && lastStateFilter.position > 0) {
                filter.lastSelectedPack = (filter.filterViewModel.allFiltersList.get(lastStateFilter.position)) as EffectsSpecificCategoryDataModel?
                filter.lastSelectedPack?.positionInList = lastStateFilter.position
                // setFilter runs only when the pack and its colorList are both non-null.
                filter.lastSelectedPack?.let { lastPack ->
                    filter.lastSelectedPack?.colorList?.let { colorList ->
                        filter.setFilter(
                            lastPack.positionInList, colorList
                        )
                    }
                }
            }

            filter.recyclerAdapter?.let { effects ->
                val position = effects.lastSelected
                effects.lastSelected = lastStateFilter.position
                // With no image path only the old and new rows are rebound; otherwise every row is
                // rebound with the new path.
                if (imagePath.isEmpty()) {
                    if (position >= 0 && position < filter.filterViewModel.allFiltersList.size) filter.recyclerAdapter?.notifyItemChanged(
                        position
                    )
                    if (effects.lastSelected >= 0 && lastStateFilter.position < filter.filterViewModel.allFiltersList.size) filter.recyclerAdapter?.notifyItemChanged(
                        effects.lastSelected
                    )
                } else {
                    effects.imgPath = imagePath
                    effects.notifyDataSetChanged()
                }
            }
            filter.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value = UpdateSliderVisibilityFilter
            // The !! throws if _binding is null, so this must run while the view exists.
            filter._binding!!.apply {
                // The seek bar shows only for a saved position above 0, matching the rule that
                // index 0 restores no pack.
                seekBarLayout.visibility = if (lastStateFilter.position > 0) View.VISIBLE else View.GONE
                (tickImg as Slider).value = lastStateFilter.opacityValue
            }
        }
    }
}
