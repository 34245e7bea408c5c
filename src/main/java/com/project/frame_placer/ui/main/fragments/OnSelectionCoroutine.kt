/*
 * Flags a selection and blocks clicks, then hides and dims the last selected image and sends a
 * placing intent carrying the path and the image's tag as an index.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import com.project.frame_placer.ui.main.intent.FrameIntent

internal suspend fun GalleryAndPreEditor.onSelection(path: String) {
    try {
        selection = true
        clickable = false
        val img = lastSelectedImg
        if (img != null) {
            img.visibility = View.INVISIBLE
        }
        if (img != null) {
            img.alpha = 0.5f
        }
        if (img != null) {
            // A non-numeric tag throws here and is only logged by the catch below.
            frameEditorViewModel.frameIntent?.send(
                FrameIntent.SingleImageEnhancementAndPlacing(
                    path, img.tag.toString().toInt(), false
                )
            )
        }
    } catch (e: Exception) {
        Log.e("error", "onSelection: ", e)
    }
}
