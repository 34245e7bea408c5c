/*
 * Reacts to MotionLayout transitions in the collage editor by reading the current states of
 * bottomMotionLayout and motionLayout through activity._binding. From those states it sets
 * constraintLayout alpha and bottomMotionLayout elevation, and turns collage swapping on or off.
 * When the main layout returns to start it tears down the open feature fragment, and when it
 * reaches end with the TEXT feature it places the pending text sticker. Only the change and
 * completed callbacks act, and every path dereferences _binding with !!, so the listener must fire
 * only while the binding is set.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.ContentValues.TAG
import android.util.Log
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentTransaction
import com.project.common.enum_classes.EditorBottomTypes
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R

// mode selects which transition handling applies: 0 for the bottom motion layout, any other value for the main one
class CollageEditorTransitionListener(private val activity: CollageEditorActivity, val mode: Int) :
    MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        when (mode) {
            0 -> {
            }
            else -> {
                // During each progress step of the main transition, constraintLayout is kept fully
                // transparent. If the bottom panel is at end, its elevation is cleared; the
                // completed handler later restores it to 5f.
                activity._binding!!.constraintLayout.alpha = 0f
                if (activity._binding!!.bottomMotionLayout.currentState == R.id.end) {
                    activity._binding!!.bottomMotionLayout.elevation = 0f
                }
            }
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        when (mode) {
            0 -> {
                // When the bottom panel settles back at start, its elevation is dropped and
                // constraintLayout becomes visible again.
                if (activity._binding!!.bottomMotionLayout.currentState == R.id.start) {
                    activity._binding!!.bottomMotionLayout.elevation = 0f
                    activity._binding!!.constraintLayout.alpha = 1f
                }
                // Cells can be swapped only while the bottom panel is away from end: start gives
                // true, end gives false.
                activity._binding!!.collageView.setCanSwap(activity._binding!!.bottomMotionLayout.currentState != R.id.end)
            }
            else -> {
                Log.i(TAG, "onTransitionCompletedMotion: ${activity._binding!!.motionLayout.progress}")
                // Elevation is raised to 5f only when three things hold: the bottom panel is at
                // end, the main layout is back at start, and the elevation was zeroed during the
                // change.
                if (activity._binding!!.bottomMotionLayout.currentState == R.id.end) {
                    if (activity._binding!!.motionLayout.currentState == R.id.start) {
                        if (activity._binding!!.bottomMotionLayout.elevation == 0f) {
                            activity._binding!!.bottomMotionLayout.elevation = 5f
                        }
                    }
                }
                if (activity._binding!!.motionLayout.progress != 100.0f) {


                }
                // Returning to start closes the active feature. The fragment is removed once and
                // its reference nulled so a later completion does not remove it again. The alpha
                // follows the bottom panel, and the feature resets to NONE.
                if (activity._binding!!.motionLayout.currentState == R.id.start) {
                    activity.currentFragment?.let {
                        val manager = activity.supportFragmentManager
                        val trans: FragmentTransaction = manager.beginTransaction()
                        trans.remove(it)
                        trans.commit()
                        activity.currentFragment = null
                    }
                    if (activity._binding!!.bottomMotionLayout.currentState != R.id.end) {
                        activity._binding!!.constraintLayout.alpha = 1f
                    } else {
                        activity._binding!!.constraintLayout.alpha = 0f
                    }
                    activity.currentFeature = EditorBottomTypes.NONE
                    activity._binding!!.collageView.setCanSwap(true)
                } else if (activity._binding!!.motionLayout.currentState == R.id.end) {
                    activity._binding!!.collageView.setCanSwap(false)
                    if (activity.currentFeature == EditorBottomTypes.TEXT) {
                        val stickerList = activity._binding!!.stickerView.stickers
                        // The contains check stops a repeated completion at end from adding the
                        // same sticker twice; the added sticker becomes current with text editing
                        // enabled.
                        if (!stickerList.contains(activity.currentSticker)) {
                            if (activity.currentSticker is TextSticker) {
                                (activity.currentSticker as TextSticker?)?.let {
                                    activity._binding!!.stickerView.addSticker(
                                        it
                                    )
                                    activity._binding!!.stickerView.currentSticker = it
                                    activity._binding!!.stickerView.editText = true
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }

}
