/*
 * Handles the MotionLayout transitions of the gallery and pre-editor screen. When a transition
 * starts, the banner container hides its views. When one completes at start_gallery, the banner
 * container is marked as coming from edit, and the main resizable layout is shown at its first
 * recorded height. Every completion then runs GalleryAndPreEditorOnTransitionCompletedAction on
 * the main dispatcher. Both callbacks use _binding with !!, so the view must still exist.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope

import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ResizableFrameLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryAndPreEditorTransitionListener(
    private val editor: GalleryAndPreEditor,
    ) :
    MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    val binding = editor._binding!!
        (binding.bannerContainer as AdjustableFrameLayout).invisibleViews()
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        val binding = editor._binding!!
        if ((binding.bannerLayout as MotionLayout).currentState == R.id.start_gallery) {
            (binding.bannerContainer as AdjustableFrameLayout).setFromEdit(true)
            with(binding.main as ResizableFrameLayout) {
                // An initHeight of 0 means no height has been recorded yet. The first completion
                // captures the current height, say 800, and later completions set
                // layoutParams.height back to 800.
                if (initHeight == 0) {
                    initHeight = height

                }
                visibility = View.VISIBLE
                // When fromSave is set, the current height is left unchanged.
                if (!fromSave) {
                    layoutParams.height = initHeight
                }

            }
        }
        val lifecycleScope = editor.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) {
            GalleryAndPreEditorOnTransitionCompletedAction(editor).run()
        }

    }


    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
