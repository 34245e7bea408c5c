/*
 * Recomputes the frame aspect ratio from the original dimensions on the caller's dispatcher, then
 * switches to Main to apply it through updateFrameRatioOnMain.
 */
package com.project.blend_effect.ui.main.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class UpdateFrameRatio(private val model: BlendEffectViewModel) {

    suspend fun run() {
        model.frameRatio = model.calculateAspectRatio(model.originalWidth, model.originalHeight)
        withContext(Dispatchers.Main) {
            model.updateFrameRatioOnMain()
        }
    }
}
