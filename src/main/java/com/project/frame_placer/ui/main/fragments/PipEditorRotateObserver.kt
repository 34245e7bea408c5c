/*
 * Handles rotate view states for the PipEditor. A rotation update turns the last selected image.
 * Tick and Back both animate the MotionLayout back to its start state over 250 ms and reset the
 * rotate view model.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.crop.ui.main.viewstate.RotateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class PipEditorRotateObserver(
    private val pipEditor: PipEditor
) : (RotateViewState) -> Unit {

    override fun invoke(state: RotateViewState) {
        when (state) {
            is RotateViewState.UpdateRotation -> {
                // Nothing happens when no image is selected.
                pipEditor.lastSelectedImg?.setImageRotation(state.rotation)
            }

            is RotateViewState.Tick -> {
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(
                    R.id.start, 250
                )
                // Tick and Back run the same steps, and Back does not undo any rotation already
                // applied.
                pipEditor.rotateViewModel.resetState()
            }

            is RotateViewState.Back -> {
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(
                    R.id.start, 250
                )
                pipEditor.rotateViewModel.resetState()
            }

            else -> {}
        }
    }
}
