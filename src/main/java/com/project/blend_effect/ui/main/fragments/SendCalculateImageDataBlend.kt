package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import com.project.blend_effect.ui.main.intent.BlendIntent

internal suspend fun BlendEditor.sendCalculateImageDataBlend() {
    // A null blendIntent skips the request.
    frameEditorViewModel.blendIntent?.let {
        it.send(BlendIntent.CalculateImageDataBlend(context as ContextWrapper?))
        // A draft's picture is its stored frame (SetFrame, DraftFrameCollector); it goes last, as
        // its collector keeps the intents' loop.
        if (frameEditorViewModel.fromDraft) it.send(BlendIntent.SetFrame)
    }
}
