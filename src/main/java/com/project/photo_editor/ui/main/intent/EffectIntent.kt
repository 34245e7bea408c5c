package com.project.photo_editor.ui.main.intent

import android.content.ContextWrapper

/**
 * Requests sent to the photo editor's view models: FetchEffects to EffectViewModel.effectIntent,
 * the others to PhotoEditorViewModel.effectIntent.
 */
sealed class EffectIntent {
    /** Defaults the tag to an empty string so the field is never null. */
    class FetchEffects(@JvmField val currentListTag: String = "") : EffectIntent()

    /** Any int is accepted here; this class does no range check on the index. */
    class SingleImageEnhancementAndPlacing(@JvmField val path: String, @JvmField val index: Int) :
        EffectIntent()

    /** Copies the picked photos into the app's data folder. */
    class SaveImages(@JvmField val context: ContextWrapper) : EffectIntent()

    /** Puts the view model's image paths (a new or enhanced photo) back on the editor. */
    class ReplaceImages : EffectIntent()

    /** The crop screen's result for the image at index. */
    class AddCroppedImage(@JvmField val index: Int, @JvmField val path: String) : EffectIntent()

    object SetFrame : EffectIntent()

    object SetImage : EffectIntent()
}
