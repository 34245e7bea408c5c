package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import com.project.blend_effect.ui.main.intent.BlendIntent

internal suspend fun BlendEditor.sendCalculateImageDataBlend() {
    // A null blendIntent skips the request.
    frameEditorViewModel.blendIntent?.let {
        it.send(BlendIntent.CalculateImageDataBlend(context as ContextWrapper?))
    }
}
