/*
 * Handles frame panel states. Back and Tick both turn off touch on ZoomableImageView, clear
 * showProLayout and return the motion layout to its start state, while EnableZoom turns touch back
 * on. ShowProLayout only records the visibility and paid flags on the editor and changes no views.
 * VerticalPreviewSelect opens the vertical frames screen, and UpdateOpacity and UpdateEffect push
 * opacity and effect changes to the foreground image.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.ActionOnlyNavDirections
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FramesUpdatesObserver(val editor: PhotoEditor) : (FrameFetchingViewState) -> Unit {
    override fun invoke(viewState: FrameFetchingViewState) {
        when (viewState) {
            is FrameFetchingViewState.Back -> {
                // touchDisable is read through the class name, so it is shared by every
                // ZoomableImageView, not only fgImage.
                ZoomableImageView.touchDisable = true
                editor.showProLayout = false
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                editor.framesViewModel.resetState()
            }
            is FrameFetchingViewState.Tick -> {
                ZoomableImageView.touchDisable = true
                editor.showProLayout = false
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                editor.framesViewModel.resetState()
            }
            is FrameFetchingViewState.ShowProLayout -> {
                editor.showProLayout = viewState.visibility
                editor.isPaid = viewState.paid
            }
            is FrameFetchingViewState.VerticalPreviewSelect -> {
                // The state is reset before navigating; navigation is skipped when the fragment
                // has no activity.
                editor.framesViewModel.resetState()
                editor.activity?.let {
                    Utils.navigateFragment(
                        it, ActionOnlyNavDirections(R.id.action_photo_editor_to_baseFramesVerticle),
                        R.id.photo_editor
                    )
                }
            }
            is FrameFetchingViewState.EnableZoom -> {
                ZoomableImageView.touchDisable = false
            }
            is FrameFetchingViewState.UpdateOpacity -> {
                val fgImage = editor._binding!!.fgImage as ZoomableImageView
                fgImage.opacity = viewState.opacity
                // The view is redrawn only when it has an effect bitmap; without one, the new
                // opacity is only stored on the view.
                if (fgImage.effectBitmap != null) {
                    fgImage.invalidate()
                }
            }
            is FrameFetchingViewState.UpdateEffect -> {
                // Effect, option and opacity are passed together to setEffect, then the state is
                // reset.
                editor.setEffect(viewState.effect, viewState.option, viewState.opacity)
                editor.framesViewModel.resetState()
            }
            else -> {}
        }
    }
}
