/*
 * Restores one draft image's saved filter and adjustment values into the shared filter view model
 * and, only when the state is flagged as the last item, rebuilds the collage lists on the main
 * thread. Earlier items only update the view model, so the collage is built once, after all the
 * image states are in place.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.ColorMatrix
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterAndAdjustmentModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyDraftToCollage(activity: CollageEditorActivity, state: FrameViewState){
    // The cast throws ClassCastException for any state other than UpdateImageFromDraft.
    state as FrameViewState.UpdateImageFromDraft
    state.obj.apply {
        // The adjusted matrix is passed twice: as the stored array and wrapped in a new
        // ColorMatrix built from it.
        activity.filterAndAdjustmentViewModel.addAllDataFromDraftFilter(
            FilterLastStatesModel( filterMatrixPosition, adjustedColorMatrix, filterMatrixOpacity, orignalImagePos, ColorMatrix(adjustedColorMatrix))
        )

        // The matrix slot gets an empty float array, and the ten slider values are passed in
        // FilterAndAdjustmentModel instead.
        activity.filterAndAdjustmentViewModel.adjustFromDraftForCollage(
            AdjustLastStatesModel(
                adjustmentPosition,
                floatArrayOf(),
                adjustmentOpacity,
                orignalImagePos,
                FilterAndAdjustmentModel(
                    brightnessValue = adjustableBrightness,
                    contrastValue = adjustableContrast,
                    highlightValue = adjustableHighlight,
                    shadowValue = adjustableShadow,
                    saturationValue = adjustableSaturation,
                    warmthValue = adjustableWarmth,
                    hueValue = adjustableHue,
                    tintValue = adjustableTint,
                    colorValue = adjustableColor,
                    exposureValue = adjustableExposure
                )
            )
        )

    }

    if (state.isLastItem){
        // The collage rebuild touches views, so it is moved to the main dispatcher whatever
        // dispatcher called this suspend function.
        withContext(Dispatchers.Main){
            activity.apply {
                prepareCollageLists(this,state)
            }
        }
    }

}
