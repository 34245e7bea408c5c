/*
 * Renders the after-image view to an ARGB_8888 bitmap and sends it with the context as a save
 * intent to the view model. Nothing happens if context or the binding is null, and runCatching
 * captures any exception.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent

internal suspend fun EnhanceResult.sendSaveImageForEditor() = context?.let {
    runCatching {
        _binding?.let {
            aiEnhancerViewModel.enhancerIntent?.send(
                EnhancerIntent.SaveImageForEditor(
                    context = this@sendSaveImageForEditor.context as ContextWrapper,
                    bitmap = binding.afterImage.drawToBitmap(
                        Bitmap.Config.ARGB_8888
                    )
                )
            )
        }
    }
}
