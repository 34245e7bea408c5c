package com.project.frame_placer.utils

import android.animation.Animator

import com.project.frame_placer.ui.custom_views.ZoomableImageView

class AnimationListener(
    // 0 also blocks clicks on ZoomableImageView while the animation runs
    private val classId: Int,
    private val listener: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (classId == 0) {
            ZoomableImageView.isClickable = false
        }
    }
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Cancel also restores clicks; the framework still calls onAnimationEnd after a cancel, so the
     * listener runs then too.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (classId == 0) {
            ZoomableImageView.isClickable = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (classId == 0) {
            ZoomableImageView.isClickable = true
        }
        // Runs only after clicks are enabled again.
        listener.invoke()
    }
}

/**
 * An animator listener that runs listener when the animation ends, with slot clicks blocked while
 * it runs. Called on any receiver (often `null.getAnimationListener { }`).
 */
fun Any?.getAnimationListener(listener: () -> Unit): Animator.AnimatorListener = AnimationListener(0, listener)
