/*
 * Reacts to the editor's MotionLayout panel moving between its start and end states. When a move
 * starts, the frame's image views are hidden, and during the move the main constraint layout is
 * kept fully transparent. On completion the image views are shown again. Reaching R.id.start
 * closes the panel's child fragment, restores the layout's alpha, applies any pending frame-effect
 * change and resets the current feature to NONE. Reaching R.id.end while editing text puts the
 * current text sticker back on the sticker view.
 */
package com.project.photo_editor.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.commit
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.enum_classes.EditorBottomTypes
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R

class PhotoEditorTransitionListener(
    private val editor: PhotoEditor
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // Hide the frame's image views while the panel is moving
        val frameContainer = editor.binding.frameContainer as AdjustableFrameLayout
        try {
            // childVisible guards the hiding so the views are hidden once per move; showViews in
            // onTransitionCompleted brings them back.
            if (frameContainer.childVisible) {
                frameContainer.childVisible = false
                frameContainer.imageViewList.forEach { imageView ->
                    imageView.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("error", "hideViews: ", e)
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // This runs on every progress step. Only completion at R.id.start sets alpha back to 1, so
        // a move that ends at R.id.end leaves the layout hidden.
        editor.binding.constraintLayout.alpha = 0f
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // The photo hidden when the panel started moving shows again, at either end of the move.
        (editor.binding.frameContainer as AdjustableFrameLayout).showViews()
        if ((editor.binding.motionLayout as MotionLayout).getCurrentState() == R.id.start) {
            // The fragment shown in the panel is removed, and its reference is cleared inside the
            // same commit block.
            editor.currentFragment?.let { current ->
                editor.childFragmentManager.commit {
                    this.remove(current)
                    editor.currentFragment = null
                }
            }
            editor.binding.constraintLayout.alpha = 1f
            if (editor.currentFeature == EditorBottomTypes.FRAME) {
                editor.setShimmerRatio()



                // doChange is a one-shot flag: it is cleared before the effect is applied, so each
                // change is handled once per close.
                if (editor.frameEditorViewModel.doChange) {
                    editor.frameEditorViewModel.doChange = false
                    val effectPath = editor.framesViewModel.effectPath
                    // A non-String effectPath, such as null, skips both branches. An empty string
                    // removes the effect; any other string is applied through setEffect.
                    if (effectPath is String) {
                        if (effectPath.isEmpty()) {
                            val fgImage = editor.binding.fgImage as ZoomableImageView
                            // Removing an effect resets the image to full opacity (255), an
                            // identity effect matrix and SRC blending, and hides the pro badge.
                            // With no effect bitmap there is nothing to undo.
                            if (fgImage.effectBitmap != null) {
                                fgImage.effectBitmap = null
                                fgImage.opacity = 255f
                                if (fgImage.effectBitmap != null) {
                                    fgImage.invalidate()
                                }
                                fgImage.effectMatrix.reset()
                                fgImage.effectMode = BlendModeCompat.SRC
                                editor.binding.proLayout.visibility = View.INVISIBLE
                                fgImage.invalidate()
                            }
                        } else {
                            editor.setEffect(
                                editor.framesViewModel.effectPath,
                                editor.framesViewModel.effectOption,
                                editor.framesViewModel.opacity
                            )
                        }
                    }
                }

            }
            editor.currentFeature = EditorBottomTypes.NONE
        } else if ((editor.binding.motionLayout as MotionLayout).getCurrentState() == R.id.end
            && editor.currentFeature == EditorBottomTypes.TEXT
        ) {
            // If the text sticker being edited is not yet on the view, it is added, made current
            // and put into text-edit mode; a non-text sticker is left alone.
            if (!(editor.binding.stickerView as StickerView).stickers.contains(editor.currentSticker)) {
                editor.currentSticker?.let { sticker ->
                    if (sticker is TextSticker) {
                        (editor.binding.stickerView as StickerView).addSticker(sticker)
                        (editor.binding.stickerView as StickerView).currentSticker = sticker
                        (editor.binding.stickerView as StickerView).editText = true
                    }
                }
            }
        }
    }
}
