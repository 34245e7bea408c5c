/*
 * Handles frame view states for the PIP editor. Back and Tick act the same: when clicks are
 * enabled, they clear showProLayout, animate the frame MotionLayout to its start state and reset
 * the frames view model state. Selecting the vertical preview resets the state and then navigates
 * from pipEditor to the vertical frames screen.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.ActionOnlyNavDirections
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal fun PipEditor.onFramesViewState(frameFectchingState: FrameFetchingViewState) {
    when (frameFectchingState) {
        is FrameFetchingViewState.Back -> {
            // While ConstantsCommon.enableClicks is false, the state is neither handled nor reset.
            if (ConstantsCommon.enableClicks) {

                showProLayout = false
                (binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                framesViewModel.resetState()

            }
        }
        is FrameFetchingViewState.Tick -> {
            if (ConstantsCommon.enableClicks) {

                showProLayout = false
                (binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                framesViewModel.resetState()

            }
        }
        is FrameFetchingViewState.ShowProLayout -> {

            // This only records the flag and changes no view visibility here.
            showProLayout = frameFectchingState.visible

        }
        is FrameFetchingViewState.VerticalPreviewSelect -> {
            // The state is reset before navigating, so the select state is already cleared when
            // this fragment leaves.
            framesViewModel.resetState()
            activity?.let {
                Utils.navigateFragment(
                    it,
                    ActionOnlyNavDirections(R.id.action_pipEditor_to_baseFramesVerticle),
                    R.id.pipEditor
                )
            }
        }


        else -> {}
    }

}
