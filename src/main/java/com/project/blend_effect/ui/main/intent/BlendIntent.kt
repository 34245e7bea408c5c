package com.project.blend_effect.ui.main.intent

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap

/** What the blend screens ask of BlendEffectViewModel through its blendIntent channel. */
sealed class BlendIntent {
    /** The photo at path is the one for placement index. */
    class SingleImageEnhancementAndPlacing(val path: String, val index: Int) : BlendIntent()

    /** Copies the picked photos into the app's own storage. */
    class SaveImages(val context: Context) : BlendIntent()

    /** Puts a draft's frame back. */
    object SetFrame : BlendIntent()

    /** Blends the photo with the frame's files (removing its background first when rembg). */
    class CalculateImageDataBlend(val context: ContextWrapper?) : BlendIntent()

    /** The blended picture, to be stored and shown. */
    class SaveBgRemovedImageWithEffect(val context: Context, val finalOutput: Bitmap) : BlendIntent()
}
