/*
 * Applies an UpdateProgress state to the loading UI. It writes the percentage to the seek bar and
 * label and picks a status message by threshold. A null binding or context leaves the view
 * untouched, and any state other than UpdateProgress makes the cast throw.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.content.ContextCompat
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState.UpdateProgress
import com.normelia.collagemaker.photoeffects.photoeditor.R

class EnhanceRequestUpdateProgress (
    private val request: EnhanceRequest,
    private val state: FrameViewState
) {
    fun run() {
        request._binding?.let { binding ->
            with(request.context ?: return) {
                (state as UpdateProgress).run {
                    // For example, 100 is still shown, while 101 returns before the seek bar,
                    // label or message change.
                    if (progress > 100) return
                    binding.seekBar.progress = progress
                    // The label shows the raw value plus a percent sign, for example 45%.
                    binding.progressText.text = "${progress}%"
                    // The first matching branch wins, e.g. 30 shows processing_text_one, 45
                    // shows processing_text_two and 70 on shows processing_text_three. A value
                    // that matches no branch keeps the previous message.
                    when {
                        progress == 30 -> binding.progressMessage.text = ContextCompat.getString(this@with, R.string.processing_text_one)
                        progress >= 70 -> binding.progressMessage.text = ContextCompat.getString(this@with, R.string.processing_text_three)
                        progress == 50 || progress > 40 -> binding.progressMessage.text = ContextCompat.getString(this@with, R.string.processing_text_two)
                    }
                }
            }
        }
    }
}
