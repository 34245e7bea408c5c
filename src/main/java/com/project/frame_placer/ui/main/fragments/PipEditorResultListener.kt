/*
 * Handles a fragment result bundle carrying three flags. A configuration change re-attaches the
 * editor's observers and applies the new configuration first. After that, "replace" launches
 * replaceFrames in the editor's lifecycle scope, while "refresh" only makes sure the observers are
 * attached.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PipEditorResultListener(private val pipEditor: PipEditor) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, it: Bundle) {
        val replace = it.getBoolean("replace")
        val refresh = it.getBoolean("refresh")
        val configChange = it.getBoolean("configChange", false)

        if (configChange) {
            pipEditor.observeFrameData()
            pipEditor.observerFeaturesUpdates()
            pipEditor.changeConfiguration()

        }

        when {
            // "replace" is checked before "refresh", so with both set only the replace branch
            // runs.
            replace -> {
                // When configChange is set, the observers were already attached above, so they are
                // attached just once per result.
                if (!configChange) {
                    pipEditor.observeFrameData()
                    pipEditor.observerFeaturesUpdates()
                }
                pipEditor.lifecycleScope.launch {
                    pipEditor.replaceFrames()
                }
            }

            refresh -> {
                if (!configChange) {
                    pipEditor.observeFrameData()
                    pipEditor.observerFeaturesUpdates()
                }
            }
        }

    }
}
