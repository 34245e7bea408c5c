/*
 * Applies filter-and-adjustment panel events to the editor's views. An UpdateFilterAndAdjustment
 * state turns its colour matrix into a ColorMatrixColorFilter on the image at the reported index.
 * Tick and Cancel both hide the pro layout and animate the motion layout back to its start state.
 * ShowProLayout toggles the reward and ad badges by paid status. After Tick, Cancel and both
 * slider states, the view model's state is reset; UpdateFilterAndAdjustment and ShowProLayout
 * leave it as is.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout

import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FilterUpdatesObserver(val editor: PhotoEditor) : (SetAdjustmentAndFiltersViewState) -> Unit {
    override fun invoke(viewState: SetAdjustmentAndFiltersViewState) {
        when (viewState) {
            is SetAdjustmentAndFiltersViewState.Idle -> {
                // no action required
            }
            is SetAdjustmentAndFiltersViewState.Loading -> {
                // no action required
            }
            is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment -> {
                // Together with the next check, this keeps the index in 0 until size; with 3
                // images, an index of 3 or -1 is ignored.
                if (editor.imageViewsList.size > viewState.currentImageIndex) {
                    if (viewState.currentImageIndex >= 0) {
                        // The cast expects the entry to be a ZoomableImageView; any other view
                        // type throws ClassCastException.
                        val img = editor.imageViewsList[viewState.currentImageIndex] as ZoomableImageView
                        // Each update replaces the whole colour filter with one built from the new
                        // matrix, so earlier matrices are not combined with it.
                        img.colorFilter = ColorMatrixColorFilter(viewState.matrix)
                    }
                }
            }
            is SetAdjustmentAndFiltersViewState.Tick -> {
                // Tick and Cancel do identical work, and _binding!! requires the fragment's view
                // to still be bound.
                editor._binding!!.proLayout.visibility = View.GONE
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.Cancel -> {
                editor._binding!!.proLayout.visibility = View.GONE
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.ShowProLayout -> {
                // With paid false and visibility true, the reward text, ad image and pro layout
                // are all shown. With paid true and visibility false, the badges are GONE and the
                // layout is INVISIBLE, so it keeps its space. The pro view is always made visible.
                editor._binding!!.rewardTxt.visibility = if (!viewState.paid) View.VISIBLE else View.GONE
                editor._binding!!.adImg.visibility = if (!viewState.paid) View.VISIBLE else View.GONE
                editor._binding!!.proLayout.visibility = if (viewState.visibility) View.VISIBLE else View.INVISIBLE
                editor._binding!!.pro.visibility = View.VISIBLE
            }
            is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter -> {
                (editor._binding!!.frameContainer as AdjustableFrameLayout).setFromAdjustAndFilter(true)
                // Both slider states make the same setFromAdjustAndFilter(true) call.
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust -> {
                (editor._binding!!.frameContainer as AdjustableFrameLayout).setFromAdjustAndFilter(true)
                editor.filterAndAdjustmentViewModel.resetViewState()
            }
            else -> {
                // no action required
            }
        }
    }
}
