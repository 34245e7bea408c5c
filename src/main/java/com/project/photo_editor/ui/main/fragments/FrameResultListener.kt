/*
 * Handles a fragment result bundle by checking three boolean flags in priority order: replace,
 * refresh, then configChange. Every taken branch re-subscribes the editor's frame and feature
 * observers first. The replace branch also copies the ratio and original size into
 * frameEditorViewModel and sends an AddCroppedImage intent for the selected image. The
 * configChange branch also reconfigures the editor, and a bundle with none of the flags set does
 * nothing.
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.project.photo_editor.ui.main.intent.EffectIntent
import kotlinx.coroutines.launch

class FrameResultListener(private val editor: PhotoEditor) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val replace = bundle.getBoolean("replace", false)
        val refresh = bundle.getBoolean("refresh", false)
        val configChange = bundle.getBoolean("configChange", false)
        val croppedImagePath =
            bundle.getString("croppedImagePath", "")
        // The flags act as exclusive by order, so when replace is true, refresh and configChange
        // are ignored.
        if (replace) {
            editor.observeFrameData()
            editor.observerFeaturesUpdates()
            // The tag must hold an integer string; a null image or tag skips the send, while a
            // non-numeric tag throws NumberFormatException.
            val selectedImageId =
                editor.lastSelectedImg?.tag?.toString()?.toInt()
            editor.frameEditorViewModel.frameRatio =
                bundle.getString("ratio", "")
            editor.frameEditorViewModel.originalWidth =
                bundle.getInt("width", 0)
            editor.frameEditorViewModel.originalHeight =
                bundle.getInt("height", 0)
            selectedImageId?.let {
                // send suspends, so it runs in the fragment's lifecycleScope; a null effectIntent
                // sends nothing.
                editor.lifecycleScope.launch {
                    editor.frameEditorViewModel.effectIntent?.send(
                        EffectIntent.AddCroppedImage(it, croppedImagePath)
                    )
                }
            }
        } else if (refresh) {
            editor.observeFrameData()
            editor.observerFeaturesUpdates()
        } else if (configChange) {
            editor.observeFrameData()
            editor.observerFeaturesUpdates()
            editor.changeConfiguration()
        }
    }

}
