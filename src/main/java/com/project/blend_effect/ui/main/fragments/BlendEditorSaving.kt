/*
 * Sends the overlay bitmap to the view model as a SavingBlend intent, and returns without sending
 * when the fragment has no context.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import com.project.blend_effect.ui.main.intent.SaveIntent

internal suspend fun blendEditorSaving(
    editor: BlendEditor,
    overlayBitmap: Bitmap
) {
    val context1: Context = editor.context ?: return
    // When saveIntent is null, nothing is sent.
    editor.frameEditorViewModel.saveIntent?.send(
        SaveIntent.SavingBlend(
            context1 as ContextWrapper,
            overlayBitmap
        )
    )
}
