/*
 * Restores the before/after comparison when the screen comes back from the editor: it reloads the
 * before image and, once it has loaded, shows the labels, divider and handle and either starts or
 * resumes the transition.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.view.isVisible
import com.example.ai_enhancer.databinding.FragmentEnhanceResultBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * A false argument does nothing; all the work happens in the callback from applyImage.
 */
class OnResumeBeforeAfterHandler(private val result: EnhanceResult, private val binding: FragmentEnhanceResultBinding) : (Boolean) -> Unit {
    override fun invoke(isFromEditor: Boolean) {
        if (isFromEditor) {
            result.applyImage(result.beforeAfterModel.before,
                binding.beforeImage, isMask = false
            ) { isStatus ->
                if (isStatus) {
                    // If the image failed to load or _binding is already null, the views stay as
                    // they were.
                    result._binding?.apply {
                        beforeTxt.isVisible = true
                        afterTxt.isVisible = true
                        divider.isVisible = true
                        handle.isVisible = true
                        // When currentState is -1, the motion layout jumps to the saved
                        // animationProgress and animates to end_before_after over 1500 ms;
                        // currentState is set before that, so a later call takes the
                        // resumeAnimation path.
                        if (result.currentState == -1) {
                            val targetProgress = result.animationProgress
                            rootView.progress = targetProgress
                            result.currentState = R.id.end_before_after
                            rootView.transitionToState(R.id.end_before_after, 1500)
                        } else {
                            result.resumeAnimation()
                        }
                    }
                }
            }
        }
    }
}
