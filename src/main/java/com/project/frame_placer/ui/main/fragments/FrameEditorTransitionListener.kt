/*
 * Reacts to MotionLayout transitions in the frame editor, keeping its controls, elevation, child
 * panels and stickers in step with which layouts are open. The main-layout listener hides the
 * frame container's views when a transition starts and fades out the top controls while it moves.
 * On completion back at start it removes the child panel, restores the selected image and redraws
 * the frame when the view model asks; at end it adds the pending text sticker. The bottom-layout
 * listener only restores elevation and controls when that layout returns to start.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import com.project.frame_placer.utils.getAnimationListener
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// type 0 listens on the main motion layout, any other type on the bottom motion layout
class FrameEditorTransitionListener(val editor: FrameEditor,val type: Int): MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        when(type){
            0->{
                // Views hidden here come back in onTransitionCompleted after a short delay.
                editor._binding!!.frameContainer.hideViews()
            }
            else->{}
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, pro: Float) {
        when(type){
            0->{
                // This runs on every progress step; alpha returns to 1 only on completion.
                editor._binding!!.constraintLayout.alpha = 0f
                // The bottom layout loses its elevation while the main one moves, if the bottom
                // layout is open.
                if (editor._binding!!.bottomMotionLayout.currentState == R.id.end) {
                    editor._binding!!.bottomMotionLayout.elevation = 0f
                }
            }
            else->{}
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        when(type){
            0->{
                // Once the main layout is back at start with the bottom layout still open, the
                // elevation of 0 set during the move is restored to 5.
                if (editor._binding!!.bottomMotionLayout.currentState == R.id.end &&
                    editor._binding!!.motionLayout.currentState == R.id.start) {
                    if (editor._binding!!.bottomMotionLayout.elevation == 0f){
                        editor._binding!!.bottomMotionLayout.elevation = 5f
                    }
                }

                if (!editor.frameEditorViewModel.doChange && ConstantsCommon.enableClicks) {
                    // The 100 ms delay runs on the main thread. The binding is checked again
                    // because the view may be gone by then.
                    editor.lifecycleScope.launch(Dispatchers.Main) {
                        delay(100)
                        if (editor._binding != null) {
                            editor._binding!!.frameContainer.showViews()
                        }
                    }
                }


                val progress = editor._binding!!.motionLayout.progress
                // At start the child panel held in currentFragment is removed.
                // commitAllowingStateLoss lets this run even after state is saved, and failures
                // are ignored.
                if (editor._binding!!.motionLayout.currentState == R.id.start) {
                    val fragmentManager = editor.childFragmentManager
                    val currentFragment = editor.currentFragment
                    if (currentFragment != null){
                        try {
                            val ft = fragmentManager.beginTransaction()
                            ft.remove(currentFragment)
                            ft.commitAllowingStateLoss()
                            editor.currentFragment = null
                        }catch (_: Throwable){}
                    }
                    // With the bottom layout at end the top controls stay hidden. Otherwise the
                    // last selected image (the panel's) is animated back and let go.
                    if (editor._binding!!.bottomMotionLayout.currentState == R.id.end) {
                        editor._binding!!.constraintLayout.alpha = 0f
                    } else {
                        val secondAnimListener = {}
                        val animationListener = getAnimationListener(secondAnimListener)
                        editor.lastSelectedImg?.let { img ->
                            Utils.animateSelection(
                                img,
                                animationListener,
                                editor.imageViewsList.size,
                                editor.frameEditorViewModel.isComplexShapes
                            )
                            img.resetStroke()
                        }
                        // lastSelectedImg is cleared even when it was already null, so the next
                        // panel starts without a selection.
                        editor.lastSelectedImg = null
                        editor._binding!!.constraintLayout.alpha = 1f
                    }


                    val feature = editor.currentFeature
                    // Nothing is redrawn after a save. For FRAME, setShimmerRatio is called and
                    // the frame is either reloaded or its foreground is just invalidated.
                    if (feature != EditorBottomTypes.SAVE) {
                        if (feature == EditorBottomTypes.FRAME) {
                            editor.setShimmerRatio()
                            // doChange is cleared before the IO job, so a later completion does
                            // not draw the frame again. The showViews step above was skipped
                            // for this same call because doChange was still true.
                            if (editor.frameEditorViewModel.doChange) {
                                editor.frameEditorViewModel.doChange = false
                                editor.lifecycleScope.launch(Dispatchers.IO) {
                                    // If the editor is hidden, the job cancels itself, and
                                    // withContext then throws instead of calling reloadFrame.
                                    if (!editor.isVisible){
                                        cancel("NOT_VISIBLE")
                                    }
                                    // The frame the panel's back restored is drawn again.
                                    withContext(Dispatchers.Main) { editor.reloadFrame() }
                                }
                            } else {
                                editor._binding!!.fgImage.invalidate()
                            }
                        }
                    }
                    // The feature is cleared on every return to start, so a later completion does
                    // not repeat this work.
                    editor.currentFeature = EditorBottomTypes.NONE
                } else {
                    if (editor._binding!!.motionLayout.currentState == R.id.end) {
                        if (editor.currentFeature == EditorBottomTypes.TEXT) {
                            // The sticker is added only if the view lacks it and it is a
                            // TextSticker, so a second completion at end adds no duplicate.
                            if (!editor._binding!!.stickerView.stickers.contains(editor.currentSticker)) {
                                if (editor.currentSticker is TextSticker) {
                                    editor._binding!!.stickerView.addSticker(editor.currentSticker as Sticker)
                                    editor._binding!!.stickerView.currentSticker = editor.currentSticker as Sticker
                                    editor._binding!!.stickerView.editText = true
                                }
                            }
                        }
                    }
                }
            }
            else->{
                editor._binding!!.bottomMotionLayout.run {
                    // When the bottom layout returns to start, its elevation drops to 0 and the
                    // top controls show again.
                    if (currentState == R.id.start) {
                        elevation = 0f
                        editor._binding!!.constraintLayout.alpha = 1f
                    }
                }
            }
        }
    }



}
