/*
 * Shows an UpdateProgress state as a "Processing n%" label, ignores values above 100, and does
 * nothing once the binding is gone.
 */
package com.project.blend_effect.ui.main.fragments

import android.widget.TextView
import com.project.blend_effect.ui.main.viewstate.FrameViewState

internal fun BlendEditor.updateProgressText(state: FrameViewState) {
    _binding?.apply {
        (state as FrameViewState.UpdateProgress).progress.let { progress ->
            if (progress <= 100) (rewardTxt as TextView).text = "Processing $progress%"
        }
    }
}
