/*
 * Applies rotation view states to the last selected image and closes the rotate panel. Both kinds
 * of rotation update pass the angle straight to setImageRotation and do nothing when no image is
 * selected. Tick and Back both return the motion layout to its start state and reset the rotate
 * view model.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.crop.ui.main.viewstate.RotateViewState.Back
import com.project.crop.ui.main.viewstate.RotateViewState.Tick
import com.project.crop.ui.main.viewstate.RotateViewState.UpdateRotation
import com.project.crop.ui.main.viewstate.RotateViewState.UpdateRotationFromIcon
import com.normelia.collagemaker.photoeffects.photoeditor.R

class RotateStateObserver(private val editor: FrameEditor) :  (Any?) -> Unit {
    override fun invoke(viewState: Any?) {

        if (viewState is UpdateRotation){
            editor.lastSelectedImg?.setImageRotation(viewState.rotation)
        }
        // The panel's quarter-turn button.
        if (viewState is UpdateRotationFromIcon) editor.lastSelectedImg?.setImageRotation(viewState.rotation)

        /*Rotate effect*/
        if (viewState is Tick) {
            editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
            editor.rotateViewModel.resetState()
        }

        // Back does not undo the rotation already applied here; it only closes the panel the same
        // way Tick does.
        if (viewState is Back){
            editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
            editor.rotateViewModel.resetState()
        }

    }
}
