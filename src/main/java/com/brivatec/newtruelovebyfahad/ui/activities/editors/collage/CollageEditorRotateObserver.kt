package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.brivatec.collage.CollagePiece
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.utils.enums.CollageStyle
import com.project.crop.ui.main.viewstate.RotateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Handles rotate-panel states. The payload is cast without a check, so anything other than a
 * RotateViewState throws ClassCastException.
 */
internal class CollageEditorRotateObserver(
    val activity:CollageEditorActivity
):((Any?)->Unit) {

    override fun invoke(viewState: Any?) {
        val rotateViewstate = viewState as RotateViewState

        // The ruler, the quarter-turn button and reset each give the absolute angle the panel shows.
        val rotation = when (rotateViewstate) {
            is RotateViewState.UpdateRotation -> rotateViewstate.rotation
            is RotateViewState.UpdateRotationFromIcon -> rotateViewstate.rotation
            is RotateViewState.ResetRotation -> 0f
            else -> null
        }
        if(rotation != null){
            val sortedList = CollageEditorActivity.newImageList

            when (activity.collageViewModel.collageStyle) {
                CollageStyle.REGULAR -> {
                    (activity.lastSelectedImg as? CollagePiece)?.let { cp ->

                        val curAngle = rotation - cp.imageRotation

                        val centerPoint = cp.centerPoint

                        // postRotate adds to the current matrix, but the state carries an absolute
                        // angle, so only the difference is applied and the piece keeps the new
                        // angle. For example, state 90 and imageRotation 30 rotate by 60 more.
                        cp.matrix.postRotate(curAngle, centerPoint.x, centerPoint.y)
                        cp.imageRotation = rotation
                    }

                    activity._binding!!.collageView.invalidate()
                }
                CollageStyle.IRREGULAR -> {
                    (activity.lastSelectedImg as? FrameImageView)?.let { cp ->
                        cp.imageRotation = rotation
                    }

                    activity._binding!!.irregularCollageView.invalidate()
                }

                else -> {}
            }
        }

        if(rotateViewstate is RotateViewState.Tick){
            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)

            when (activity.collageViewModel.collageStyle) {
                // Only irregular frames copy their rotated matrices into the touch handler on
                // Tick. Regular pieces already changed their matrix during UpdateRotation.
                CollageStyle.IRREGULAR -> {
                    // Commit the rotated matrices to the touch handler
                    (activity.lastSelectedImg as? FrameImageView)?.let { cp ->
                        cp.mTouchHandler!!.setMatrices(cp.mImageMatrix,cp.mScaleMatrix)
                    }
                    activity._binding!!.irregularCollageView.invalidate()
                }

                else -> {}
            }


            activity.rotateViewModel.resetState()
        }

        // Back only closes the panel and resets the state. It does not restore the matrix or the
        // angle.
        if(rotateViewstate is RotateViewState.Back){
            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)

            activity.rotateViewModel.resetState()
        }
    }

}
