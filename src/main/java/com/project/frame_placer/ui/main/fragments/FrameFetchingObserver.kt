/*
 * Handles frame-list view states for the editor. Back and Tick both clear the editor's pro-layout
 * flag, return the motion layout to its start state and reset the frames view model. ShowProLayout
 * only records two flags on the editor and touches no views. VerticalPreviewSelect resets the
 * state and then navigates to the vertical frames screen.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FrameFetchingObserver(private val editor: FrameEditor) : (Any?) -> Unit {
    override fun invoke(viewState: Any?) {
        when(viewState){

            is FrameFetchingViewState.Back -> {
                editor.showProLayout = false
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
                editor.framesViewModel.resetState()
            }
            is FrameFetchingViewState.Tick -> {
                editor.showProLayout = false
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
                editor.framesViewModel.resetState()
            }
            is FrameFetchingViewState.ShowProLayout -> {
                editor.showProLayout = viewState.visible
                // isPaid takes the state's isBottom value.
                editor.isPaid = viewState.isBottom
            }

            is FrameFetchingViewState.VerticalPreviewSelect -> {
                // Show Verticle Fragment
                editor.framesViewModel.resetState()
                // The state has already been reset above, so when mActivity is null the selection
                // is consumed without any navigation. R.id.frameEditor is passed along with the
                // action to Utils.navigateFragment.
                editor.mActivity?.let { activity ->
                    Utils.navigateFragment(
                        activity,
                        ActionOnlyNavDirections(R.id.action_frameEditor_to_baseFramesVerticle),
                        R.id.frameEditor
                    )
                }
            }
        }
    }
}
