/*
 * Runs one posted step of the animation for a CoverPreviewBaseNew. Id 0 calls resumeAnimation. Id
 * 1 records end_before_after as currentState and transitions to it over 1500 ms, and any other id
 * does the same for start_before_after.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout

import com.normelia.collagemaker.photoeffects.photoeditor.R

class CoverPreviewBaseNewRunnable(private val myClass: CoverPreviewBaseNew, val id: Int): Runnable {
    override fun run() {
        when (id) {
            0 -> {
                myClass.resumeAnimation()
            }
            1 -> {
                myClass.currentState = R.id.end_before_after
                val binding = myClass._binding
                // Skipped when the fragment's view is already gone.
                if (binding != null) {
                    (binding.rootView as MotionLayout).transitionToState(R.id.end_before_after, 1500)
                }
            }
            else -> {
                myClass.currentState = R.id.start_before_after
                val binding = myClass._binding
                if (binding != null) {
                    (binding.rootView as MotionLayout).transitionToState(R.id.start_before_after, 1500)
                }
            }
        }
    }
}
