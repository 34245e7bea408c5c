package com.project.blend_effect.ui.main.intent

import android.content.Context

/** What the blend screens ask of BlendEffectViewModel through its blendIntent channel. */
sealed class BlendIntent {
    /** The photo at path is the one for placement index. */
    class SingleImageEnhancementAndPlacing(val path: String, val index: Int) : BlendIntent()

    /** Copies the picked photos into the app's own storage. */
    class SaveImages(val context: Context) : BlendIntent()
}
