/*
 * Drives editor cleanup and text-sticker placement from MotionLayout transitions. When a
 * transition starts, the bottom container's image views are hidden. When one completes, the state
 * it reached decides whether the open child fragment is removed or a pending text sticker is
 * attached. The result depends on currentFeature and currentSticker as they stand at completion
 * time.
 */
package com.project.blend_effect.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.common.enum_classes.EditorBottomTypes
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Listens to the editor's MotionLayout: closing the panel (start state) tears down the open
 * feature, and opening it (end state) puts a pending text sticker on the sticker view.
 */
class BlendEditorTransitionListener(
    private val editor: BlendEditor,
) : MotionLayout.TransitionListener {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // The state is read from the binding's MotionLayout, not from the currentId parameter.
        val motion = editor._binding!!.motionLayout as MotionLayout
        val stickerView = editor._binding!!.stickerView as StickerView
        if (motion.currentState == R.id.start) {
            // commit only schedules the removal, but currentFragment is cleared at once, so a
            // later completion has nothing left to remove.
            editor.childFragmentManager.let { manager ->
                editor.currentFragment?.let { fragment ->
                    manager.beginTransaction().apply {
                        remove(fragment)
                        commit()
                    }
                    editor.currentFragment = null
                }
            }
            // The feature resets to NONE on every return to start, even when no fragment was open.
            editor.currentFeature = EditorBottomTypes.NONE
        } else if (motion.currentState == R.id.end) {
            // Only a TEXT feature whose sticker is not yet on the view adds it, so reopening does
            // not add the same sticker twice.
            if (editor.currentFeature == EditorBottomTypes.TEXT && !stickerView.stickers.contains(
                    editor.currentSticker
                )
            ) {
                val sticker = editor.currentSticker
                // A null or non-text sticker is skipped, leaving the view's selection and edit
                // mode unchanged.
                if (sticker != null && sticker is TextSticker) {
                    stickerView.addSticker(sticker)
                    stickerView.currentSticker = sticker
                    stickerView.editText = true
                }
            }
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        val bottomFeaturesContainer = editor._binding!!.bottomFeaturesContainer as AdjustableFrameLayout
        try {
            // The childVisible flag makes this hide run once, and later starts skip the loop until
            // the flag is set true again.
            if (bottomFeaturesContainer.childVisible) {
                bottomFeaturesContainer.childVisible = false
                for (item in bottomFeaturesContainer.imageViewList) {
                    // A null entry throws here, and the catch logs it and leaves the later entries
                    // as they were.
                    item!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("error", "hideViews: ", e)
        }
    }

    /**
     * Progress and trigger events are ignored.
     */
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
