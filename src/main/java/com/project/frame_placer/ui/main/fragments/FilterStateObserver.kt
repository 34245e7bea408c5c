/*
 * Applies filter-and-adjustment view states to the frame editor's views. A colour-matrix update is
 * written onto the image view at the index the state carries. Tick and Cancel behave the same:
 * each hides the pro layout, animates the motion layout back to its start state over 250 ms and
 * resets the view model's state. Both slider states flag the frame container and reset the state
 * too. Every branch except Idle, Loading and UpdateFilterAndAdjustment dereferences _binding with
 * !!, so this observer must only receive those states while the binding exists.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.View
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Cancel
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Idle
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Loading
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.ShowProLayout
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.Tick
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FilterStateObserver(private val editor: FrameEditor) : (Any?) -> Unit {
    override fun invoke(viewState: Any?) {


        /*Adjust Effect*/
        when (viewState) {

            is Idle -> {
                Log.d("DEBUG_TAG", "observeData: ")
            }

            is Loading -> {
                Log.d("DEBUG_TAG", "observeData: ")

            }

            is UpdateFilterAndAdjustment -> {

                // An out-of-range index is skipped instead of throwing; for example, index 3 with
                // three image views does nothing. The cast assumes the entry at that index is a
                // ZoomableImageView.
                if (viewState.currentImageIndex < editor.imageViewsList.size && viewState.currentImageIndex >= 0){
                    (editor.imageViewsList[viewState.currentImageIndex] as ZoomableImageView).colorFilter = ColorMatrixColorFilter(viewState.matrix)
                }

            }

            is Tick -> {

                editor._binding!!.proLayout.visibility = View.GONE
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
                editor.filterAndAdjustmentViewModel.resetViewState()

            }
            is Cancel -> {
                editor._binding!!.proLayout.visibility = View.GONE
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
                editor.filterAndAdjustmentViewModel.resetViewState()

            }
            is ShowProLayout -> {


                // The reward text and ad icon are shown only when paid is false; paid=true hides
                // both.
                editor._binding!!.rewardTxt.visibility = if (viewState.paid) View.GONE else View.VISIBLE
                editor._binding!!.adImg.visibility = if (viewState.paid) View.GONE else View.VISIBLE
                // When visibility is false the pro layout becomes INVISIBLE rather than GONE, so
                // it keeps its space in the layout, while pro itself is always made visible.
                editor._binding!!.proLayout.visibility = if (viewState.visibility) View.VISIBLE else View.INVISIBLE
                editor._binding!!.pro.visibility = View.VISIBLE
            }
            is UpdateSliderVisibilityFilter -> {
                // The filter and adjust slider states are handled identically.
                editor._binding!!.frameContainer.setFromAdjustAndFilter(true)
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is UpdateSliderVisibilityAdjust -> {
                editor._binding!!.frameContainer.setFromAdjustAndFilter(true)
                editor.filterAndAdjustmentViewModel.resetViewState()
            }

        }

    }
}
