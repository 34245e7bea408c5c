/*
 * Toggles which image in the pip editor is selected, after first clearing the animation listener
 * on the previously selected image. Picking a different image disables ZoomableImageView clicks,
 * records that image as selected and runs the selection animation with the given listener. Picking
 * the same image again clears the selection.
 */
package com.project.frame_placer.ui.main.fragments

import android.animation.Animator
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.common.enum_classes.EditorBottomTypes
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

class PipEditorFirstAnimListener(
    private val pipEditor: PipEditor,
    private val zoomableImageView: ZoomableImageView?,
    private val second: Animator.AnimatorListener
) :
    () -> Unit {
    override fun invoke() {
        pipEditor.lastSelectedImg?.animate()?.setListener(null)
        if (pipEditor.lastSelectedImg != zoomableImageView) {
            ZoomableImageView.isClickable = false
            pipEditor.lastSelectedImg = zoomableImageView
            zoomableImageView?.let { zoomImgView ->
                Utils.animateSelection(
                    zoomImgView,
                    second,
                    pipEditor.imageViewsList.size
                )
            }
        } else {
            pipEditor.lastSelectedImg = null
            // The button layout goes back to its start state over 250 ms only when no bottom
            // feature is open.
            if (pipEditor.currentFeature == EditorBottomTypes.NONE) {
                (pipEditor.binding.photoEditorBtn as MotionLayout).transitionToState(
                    R.id.start,
                    250
                )
            }
        }

    }
}
