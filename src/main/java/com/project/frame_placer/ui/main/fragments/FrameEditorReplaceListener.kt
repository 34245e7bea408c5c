/*
 * Handles a fragment result in which configChange can be combined with replace or refresh. The
 * observer pair is registered once per call: by the configChange block when that flag is set,
 * otherwise by the replace or refresh branch. Replace then runs FrameEditorReplaceBlock on the
 * editor's lifecycle scope.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FrameEditorReplaceListener(private val editor:FrameEditor):
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val replace = bundle.getBoolean("replace")
        val refresh = bundle.getBoolean("refresh")
        val configChange = bundle.getBoolean("configChange", false)

        if (configChange){
            editor.observeFrameData()
            editor.observerFeaturesUpdates()
            editor.changeConfiguration()
        }


        if (replace) {

            // Skipped when the configChange block above already registered the observers, so they
            // are not registered twice.
            if (!configChange){
                editor.observeFrameData()
                editor.observerFeaturesUpdates()
            }

            editor.lifecycleScope.launch(block = FrameEditorReplaceBlock(editor))

        }else if (refresh){

            if (!configChange){
                editor.observeFrameData()
                editor.observerFeaturesUpdates()
            }
        }
    }
}
