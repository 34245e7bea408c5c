/*
 * Acts as the observer callback for filter and adjustment view states, casting each value and
 * applying it to the collage editor. A colour matrix is wrapped in a ColorMatrixColorFilter, set
 * on the selected collage piece's drawable and also forwarded to mFramePhotoLayout. Cancel and
 * Tick both hide the pro layout, return the motion layout to its start state and reset the filter
 * view model's state. ShowProLayout only toggles pro-related views; the remaining states just log.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.View
import com.brivatec.collage.CollagePiece
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

class ObserverFeaturesUpdatesFilter(val activity: CollageEditorActivity) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        // The cast throws for null or any other type, so this must only observe
        // SetAdjustmentAndFiltersViewState values.
        o as SetAdjustmentAndFiltersViewState
        when (o) {
            is SetAdjustmentAndFiltersViewState.Idle -> {
                Log.d("ALEX", "observeData: ")
            }
            is SetAdjustmentAndFiltersViewState.Loading -> {
                Log.d("ALEX", "observeData: ")
            }
            is SetAdjustmentAndFiltersViewState.Cancel -> {
                activity._binding!!.proLayout.visibility = View.GONE
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
                activity.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.Tick -> {
                activity._binding!!.proLayout.visibility = View.GONE
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
                activity.filterAndAdjustmentViewModel.resetViewState()
            }
            is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment -> {
                val matrix = o.matrix
                val collagePieces: List<CollagePiece?> =
                    activity._binding!!.collageView.collagePieces
                val pieceSize = collagePieces.size
                val currentImageIndex = o.currentImageIndex

                // The bounds check skips the piece when the index is out of range (index 3 with 3
                // pieces), yet mFramePhotoLayout below still receives that index.
                if (currentImageIndex >= 0 && currentImageIndex < pieceSize) {
                    val collagePiece = collagePieces[currentImageIndex]
                    // A null piece or drawable gets no filter; invalidate then forces collageView
                    // to redraw with the new filter.
                    collagePiece?.drawable
                        ?.colorFilter = ColorMatrixColorFilter(matrix)
                    activity._binding!!.collageView.invalidate()
                }
                activity.mFramePhotoLayout?.updateFilters(
                    ColorMatrixColorFilter(matrix),
                    currentImageIndex
                )
            }
            is SetAdjustmentAndFiltersViewState.ShowProLayout -> {
                // A false visibility gives INVISIBLE, which keeps the layout's space, unlike the
                // GONE used by Cancel and Tick.
                activity._binding!!.proLayout.visibility = if (o.visibility) View.VISIBLE else View.INVISIBLE
                activity._binding!!.pro.visibility = View.VISIBLE
                // A paid item hides the reward text and ad image; otherwise both are shown.
                activity._binding!!.rewardTxt.visibility = if(o.paid) View.GONE else  View.VISIBLE
                activity._binding!!.adImg.visibility= if(o.paid) View.GONE else  View.VISIBLE
            }
            else -> {
                Log.d("ALEX", "observeData: ")
            }
        }
    }
}
