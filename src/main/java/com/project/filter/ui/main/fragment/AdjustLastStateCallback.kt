/*
 * Builds the callback the view model invokes after a state update. It moves the adapter's
 * selection to the stored position, redraws the old and new rows, and either restores the slider
 * for that category or hides it when the position is out of range. It reads and writes the Adjust
 * fragment's internal adapter, lastSelectedPack and binding, so it must run while that binding
 * exists.
 */
package com.project.filter.ui.main.fragment

import android.view.View
import android.widget.TextView

import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust

/**
 * A null state or a null adapter leaves everything unchanged.
 */
fun adjustLastStateCallback(adjust: Adjust): (AdjustLastStatesModel?, List<Int>) -> Unit {
    return { value, outputList ->
        if (value != null) {
            val holder = adjust.recyclerAdapter
            if (holder != null) {
                val position = holder.lastSelected

                holder.lastSelected = value.position
                // For example, moving from row 2 to row 5 redraws both rows; a stored position of
                // -1 redraws only the old row and falls to the hiding branch.
                if (position >= 0) adjust.recyclerAdapter?.notifyItemChanged(position)
                if (holder.lastSelected >= 0) {
                    adjust.recyclerAdapter?.notifyItemChanged(holder.lastSelected)
                }
                if (value.position < holder.myList.size && value.position >= 0) {
                    adjust.setAdjustmentValues(holder.myList[value.position].type)
                    adjust.lastSelectedPack = holder.myList[value.position]
                    (adjust.binding.categoryName as TextView).text =
                        holder.myList[value.position].text
                    adjust.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                        UpdateSliderVisibilityAdjust
                    adjust.binding.seekBarLayout.visibility = View.VISIBLE
                    (adjust.binding.backgroundColorView as View).visibility = View.VISIBLE
                } else {
                    adjust.filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                        UpdateSliderVisibilityAdjust
                    adjust.binding.seekBarLayout.visibility = View.GONE
                    (adjust.binding.backgroundColorView as View).visibility = View.GONE
                    // Clearing the pack stops slider drags from sending adjustments while no
                    // category is shown.
                    adjust.lastSelectedPack = null
                }
                // Dots are refreshed in both branches.
                adjust.recyclerAdapter?.addDotVisibilityPosition(outputList)
            }
        }
    }
}
