/*
 * Applies filter and adjustment view states to the PIP editor's views. A filter update sets a
 * ColorMatrixColorFilter on the ZoomableImageView at the given index. Tick and Cancel hide the
 * menu container and animate the frame MotionLayout back to its start state over 250 ms. The
 * slider visibility states flag the adjustable layout as coming from adjust or filter. Several
 * branches call resetViewState() once they are handled, which clears the state in the view model.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R


internal fun PipEditor.onFilterViewState(filterState: SetAdjustmentAndFiltersViewState) {
    when (filterState) {
        is SetAdjustmentAndFiltersViewState.Idle -> {

            // Idle and Loading only write a log line and change no views.
            Log.d("ALEX", "observeData: ")
        }
        is SetAdjustmentAndFiltersViewState.Loading -> {

            Log.d("ALEX", "observeData: ")
        }
        is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment -> {
            // The index is bounds-checked, so index 3 with only 3 image views is ignored instead
            // of throwing, and the cast expects each entry to be a ZoomableImageView.
            if (filterState.currentImageIndex < imageViewsList.size && filterState.currentImageIndex >= 0)
                (imageViewsList[filterState.currentImageIndex] as ZoomableImageView).colorFilter =
                    ColorMatrixColorFilter(filterState.matrix)
        }
        is SetAdjustmentAndFiltersViewState.Tick -> {
            (binding.menuContainer).visibility = View.GONE
            (binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
            filterAndAdjustmentViewModel.resetViewState()
        }
        is SetAdjustmentAndFiltersViewState.Cancel -> {
            binding.menuContainer.visibility = View.GONE
            (binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
            filterAndAdjustmentViewModel.resetViewState()
        }
        is SetAdjustmentAndFiltersViewState.ShowProLayout -> {
            // INVISIBLE, unlike GONE, keeps the container's space in the layout while the pro
            // layout is hidden.
            binding.menuContainer.visibility =
                if (filterState.visibility) View.VISIBLE else View.INVISIBLE
        }
        is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter -> {
            (binding.photoEditorBtnIcon as AdjustableFrameLayout).setFromAdjustAndFilter(true)
            filterAndAdjustmentViewModel.resetViewState()
        }
        is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust -> {
            (binding.photoEditorBtnIcon as AdjustableFrameLayout).setFromAdjustAndFilter(true)
            // The filter and adjust slider states are handled the same way here.
            filterAndAdjustmentViewModel.resetViewState()
        }
        else -> {

        }
    }
}
