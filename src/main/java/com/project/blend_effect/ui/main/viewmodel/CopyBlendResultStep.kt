package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import com.project.blend_effect.ui.main.viewstate.FrameViewState

/**
 * The blend is stored at blendResultFile (null: storing failed): it becomes the picture the
 * editor shows and the save starts from (framePath), and the editor is told.
 */
internal class CopyBlendResultStep(
    private val blendResultFile: String?,
    private val model: BlendEffectViewModel,
    private val bitmap: Bitmap,
) {
    operator fun invoke() {
        model.ramMonitoringJob?.cancel()
        if (blendResultFile.isNullOrEmpty()) {
            model._state.value = FrameViewState.Error("Error while applying blend")
            return
        }
        model.framePath = blendResultFile
        model._state.value = FrameViewState.BlendImageComplete(blendResultFile)
    }
}
