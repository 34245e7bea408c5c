/*
 * Handles a single press on a frame image once its first animation finishes. It first clears the
 * stroke and animator listener of the previously selected image. Pressing a different image
 * selects it, draws its stroke only when there is more than one image, and runs the selection
 * animation with secondAnimator. Pressing the same image again deselects it and, if no editor
 * feature is open, moves the bottom bar back to its start state.
 */
package com.project.frame_placer.ui.main.fragments

import android.animation.Animator
import com.project.common.enum_classes.EditorBottomTypes
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FrameEditorSinglePressFirstAnimListener(
    private val fragment: FrameEditor,
    private val imageView: ZoomableImageView?,
    private val secondAnimator: Animator.AnimatorListener
) : () -> Unit {

    override fun invoke() {
        fragment.lastSelectedImg?.resetStroke()
        fragment.lastSelectedImg?.animate()?.setListener(null)
        if (fragment.lastSelectedImg != imageView) {
            // Image clicks are blocked through the shared clickable flag, and this method does not
            // restore it.
            ZoomableImageView.clickable = false
            fragment.lastSelectedImg = imageView
            val listImages = fragment.imageViewsList
            imageView?.let {
                // A lone image gets its stroke reset instead of drawn.
                if (listImages.size > 1) {
                    it.setStroke = true
                    it.invalidate()
                } else {
                    it.resetStroke()
                }
            }
            imageView?.let {
                Utils.animateSelection(
                    it,
                    secondAnimator,
                    listImages.size,
                    fragment.frameEditorViewModel.isComplexShapes
                )
            }


        } else {
            // Clearing lastSelectedImg means the next press on this image selects it again.
            fragment.lastSelectedImg = null

            if (fragment.currentFeature == EditorBottomTypes.NONE) {
                fragment._binding!!.bottomMotionLayout.transitionToState(
                    R.id.bottom_appbar_start_state,
                    250
                )
            }
        }
    }

}
