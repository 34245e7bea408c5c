/*
 * Finishes a save by resetting the save state to Idle, then publishing SaveComplete when a new
 * path exists or an indexed error otherwise, and finally cancelling RAM monitoring.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

private class CompleteSave(
    private val index: Int,
    private val context: Context,
    private val model: BlendEffectViewModel,
    private val newPath: String?,
) {
    fun run() {
        model._saveState.value = SaveViewState.Idle
        model._state.value =
                if (newPath == null) {
                    FrameViewState.Error(
                        "$index${context.getString(R.string.image_loading_failed)}"
                    )
                } else {
                    FrameViewState.SaveComplete
                }
        model.ramMonitoringJob?.cancel()
    }
}
