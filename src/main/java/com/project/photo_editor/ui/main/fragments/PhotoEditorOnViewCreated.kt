/*
 * Handles a fragment result bundle by re-registering the editor's observers and, if asked,
 * requesting an image replacement. Flags missing from the bundle read as false.
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.project.photo_editor.ui.main.intent.EffectIntent
import kotlinx.coroutines.launch

class PhotoEditorOnViewCreated (
    private val editor: PhotoEditor
) : (String, Bundle) -> Unit{
    override fun invoke(key: String, bundle: Bundle) {

                val isReplace = bundle.getBoolean("replace")
                val isRefresh = bundle.getBoolean("refresh")
                val isConfigChange = bundle.getBoolean("configChange", false)
                // A configuration change re-registers both observers and then calls
                // changeConfiguration.
                if (isConfigChange == true) {
                    editor.observeFrameData()
                    editor.observerFeaturesUpdates()
                    editor.changeConfiguration()
                }
                if (isReplace == true) {
                    // This guard stops the observers from being registered twice in one call. With
                    // replace and configChange both true, each observe call runs once, then
                    // changeConfiguration runs, then ReplaceImages is sent.
                    if (isConfigChange == false) {
                        editor.observeFrameData()
                        editor.observerFeaturesUpdates()
                    }
                    editor.lifecycleScope.launch {
                        // If effectIntent is null, no ReplaceImages event is sent.
                        editor.frameEditorViewModel.effectIntent?.send(EffectIntent.ReplaceImages())
                    }
                } else if (isRefresh == true && isConfigChange == false) {
                    editor.observeFrameData()
                    editor.observerFeaturesUpdates()
                }

    }
}
