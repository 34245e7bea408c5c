/*
 * Disables clicks, leaves one empty ImagesModel in the enhanced list and sends the chosen path to
 * be enhanced into it; exceptions are only logged.
 */
package com.project.blend_effect.ui.main.fragments

import android.util.Log
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.common.model.ImagesModel

//Fügt einen leeren Eintrag hinzu und schickt das gewählte Bild zur Verbesserung
suspend fun galleryOnSelection(gallery: Gallery, path: String) {
    try {
        gallery.clickable = false
        gallery.blendEffectViewModel.imageEnhancedPath.clear()
        gallery.blendEffectViewModel.imageEnhancedPath.add(ImagesModel())
        // Index is size - 1, always 0 after the clear and add; a null blendIntent sends nothing.
        gallery.blendEffectViewModel.blendIntent?.send(
            BlendIntent.SingleImageEnhancementAndPlacing(
                path,
                (gallery.blendEffectViewModel.imageEnhancedPath.size - 1)
            )
        )
    } catch (e: Exception) {
        Log.e("error", "onSelection: ", e)
    }
}
