/*
 * Handles a fragment result bundle for the pip editor. When "replace" is set, it re-attaches the
 * editor's frame and feature observers and sends the cropped image path to the view model for the
 * selected image's slot. Otherwise, when "configChange" is set, it re-attaches the observers and
 * applies the configuration change.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.main.intent.FrameIntent
import kotlinx.coroutines.launch

class PipEditorCroppedImageListener(private val pipEditor: PipEditor) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, it: Bundle) {
        val configChange = it.getBoolean("configChange", false)
        val replace = it.getBoolean("replace")
        val path = it.getString("croppedImagePath", "")
        // "replace" is checked first, so a bundle with both flags set never calls
        // changeConfiguration, and a bundle with neither flag set does nothing.
        when {
            replace -> {
                pipEditor.observeFrameData()
                pipEditor.observerFeaturesUpdates()
                // The slot index is the selected view's tag parsed as an Int, and with no image
                // selected nothing is sent.
                pipEditor.lastSelectedImg?.tag?.toString()?.toInt()?.let {
                    pipEditor.lifecycleScope.launch {

                        pipEditor.frameEditorViewModel.frameIntent?.send(
                            FrameIntent.AddCroppedImage(
                                position = it,
                                croppedImagePath = path
                            )
                        )
                    }
                }
            }

            configChange -> {
                pipEditor.observeFrameData()
                pipEditor.observerFeaturesUpdates()
                pipEditor.changeConfiguration()
            }
        }
    }
}
