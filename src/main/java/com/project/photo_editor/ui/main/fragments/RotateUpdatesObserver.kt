package com.project.photo_editor.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.crop.ui.main.viewstate.RotateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Rotation states act on the last selected image and do nothing when none is selected; the frame
 * follows the turned photo's proportions. Tick and Back only close the panel and keep the rotation.
 */
class RotateUpdatesObserver(val editor: PhotoEditor) : (RotateViewState) -> Unit {
    override fun invoke(viewState: RotateViewState) {
        if (viewState is RotateViewState.UpdateRotationFromIcon) {
            editor.lastSelectedImg?.setImageRotation(viewState.rotation)
        }
        if (viewState is RotateViewState.UpdateRotation) {
            editor.lastSelectedImg?.setImageRotationUsingMatrix(viewState.rotation)
        }
        if (viewState is RotateViewState.ResetRotation) {
            editor.lastSelectedImg?.resetRotation()
        }
        // The frame takes the proportions of the photo as it now stands.
        if (viewState is RotateViewState.UpdateRotationFromIcon || viewState is RotateViewState.UpdateRotation || viewState is RotateViewState.ResetRotation) {
            editor.lastSelectedImg?.let { img -> img.originalImage?.let { editor.updateRatioAfterRotation(img, it) } }
        }
        if (viewState is RotateViewState.Tick) {
            (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
            editor.rotateViewModel.resetState()
        }
        if (viewState is RotateViewState.Back) {
            (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
            editor.rotateViewModel.resetState()
        }
    }
}
