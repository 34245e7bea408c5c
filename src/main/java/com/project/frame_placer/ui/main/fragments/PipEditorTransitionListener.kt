/*
 * Handles the PIP editor's MotionLayout transitions using the state of frameMeIv, not the
 * motionLayout argument. The stitch button is hidden during any change. On completion at
 * R.id.start, the panel's child fragment is removed, and the stitch button and last image
 * selection are restored unless photoEditorBtn sits at its end state. A pending frame change is
 * refreshed on IO before currentFeature resets to NONE. On completion at R.id.end with TEXT
 * selected, the editor's current text sticker is put back on the StickerView in edit mode.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope

import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PipEditorTransitionListener (
    private val editor: PipEditor,
    ) :
    MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
       // Alpha drops to 0 on every progress step; only the start-state branch below can set it
       // back to 1.
       editor._binding!!.stitchBtn.alpha = 0f
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        val binding = editor._binding!!
        val frameMeIv = binding.frameMeIv as MotionLayout
        val stickerView = binding.swipeToRefresh as StickerView
        Log.i("ContentValues", "onTransitionCompletedMotion: ${frameMeIv.progress}")

        // Icons reappear 100 ms later only when no frame change is pending and clicks are enabled.
        // The _binding?.let check covers the view being gone after the delay.
        if (!editor.frameEditorViewModel.doChange && ConstantsCommon.enableClicks) {
            val lifecycleScope = editor.lifecycleScope
            lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                editor._binding?.let {
                    (it.photoEditorBtnIcon as AdjustableFrameLayout).showViews()
                }
            }
        }

        frameMeIv.progress
        if (frameMeIv.currentState == R.id.start) {
            val childFragmentManager = editor.childFragmentManager
            editor.currentFragment?.let {
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.remove(it)
                // commitAllowingStateLoss lets the removal proceed even after state is saved.
                // Clearing currentFragment stops a later completion from removing the same
                // fragment again.
                beginTransaction.commitAllowingStateLoss()
                editor.currentFragment = null
            }
            // If photoEditorBtn is not at its end state, the last selected image is pressed again
            // and the stitch button is shown; otherwise the button stays hidden.
            if ((binding.photoEditorBtn as MotionLayout).currentState != R.id.end) {
                editor.onSinglePress(editor.lastSelectedImg)
                binding.stitchBtn.alpha = 1f
            } else {
                binding.stitchBtn.alpha = 0f
            }

            when (editor.currentFeature) {
                EditorBottomTypes.NONE -> {

                }

                EditorBottomTypes.FRAME -> {
                    editor.setShimmerRatio()
                    // doChange is cleared before the launch so a later completion does not refresh
                    // again, and refreshFrameAfterChange runs on IO.
                    if (editor.frameEditorViewModel.doChange) {
                        editor.frameEditorViewModel.doChange = false
                        val lifecycleScope = editor.lifecycleScope
                        lifecycleScope.launch(Dispatchers.IO) {
                               refreshFrameAfterChange(
                                editor
                            )
                        }
                    } else {
                        binding.dot4.invalidate()
                    }
                }

                else -> {

                }
            }
            // Resetting to NONE means the FRAME work runs only once for each return to the start
            // state.
            editor.currentFeature = EditorBottomTypes.NONE

        } else if (frameMeIv.currentState == R.id.end) {
            if (editor.currentFeature == EditorBottomTypes.TEXT) {
                // The contains check stops the same sticker from being added twice. Only a
                // TextSticker is re-added, and it becomes the current sticker with editText turned
                // on.
                if (!stickerView.stickers.contains(editor.currentSticker)) {
                    if (editor.currentSticker != null) {
                        val sticker = editor.currentSticker!!
                        if (sticker is TextSticker) {
                            stickerView.addSticker(sticker)
                            stickerView.currentSticker = sticker
                            stickerView.editText = true
                        }
                    }
                }
            }
        }
    }


    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
