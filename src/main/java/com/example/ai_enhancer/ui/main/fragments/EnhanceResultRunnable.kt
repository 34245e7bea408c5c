/*
 * Timed step for the enhancer result screen. Mode 0 resumes its animation, mode 1 moves the
 * before/after layout to its end state and any other mode moves it back to the start, each over
 * 1500 ms.
 */
package com.example.ai_enhancer.ui.main.fragments

import com.normelia.collagemaker.photoeffects.photoeditor.R

class EnhanceResultRunnable(
    private val enhanceResult: EnhanceResult,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                enhanceResult.resumeAnimation()
            }
            1 ->{
                // currentState is recorded even when the binding is null and no transition runs.
                enhanceResult.currentState = R.id.end_before_after
                enhanceResult._binding?.rootView?.transitionToState(R.id.end_before_after, 1500)
            }
            else ->{
                enhanceResult.currentState = R.id.start_before_after
                enhanceResult._binding?.rootView?.transitionToState(R.id.start_before_after, 1500)
            }
        }
    }
}
