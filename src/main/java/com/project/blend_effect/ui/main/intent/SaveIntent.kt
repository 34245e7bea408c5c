package com.project.blend_effect.ui.main.intent

import android.content.ContextWrapper
import android.graphics.Bitmap
import com.project.common.enum_classes.SaveQuality

/** Requests sent to BlendEffectViewModel.saveIntent. */
sealed class SaveIntent {
    /** The save panel's save, with the chosen quality. */
    class SaveClick(val resolution: SaveQuality) : SaveIntent()

    /** Saves the blended picture with overlayBitmap (the stickers and texts) drawn over it. */
    class SavingBlend(val context: ContextWrapper, val overlayBitmap: Bitmap) : SaveIntent()
}
