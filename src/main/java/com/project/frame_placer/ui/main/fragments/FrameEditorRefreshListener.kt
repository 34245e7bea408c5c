/*
 * Handles a fragment result by always re-registering the editor's frame data and feature
 * observers. It then pushes RefreshSelectedFrame into the frames view model's state, or, when only
 * configChanges is set, reapplies the configuration.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState

internal class FrameEditorRefreshListener(private val editor: FrameEditor):
    (String, Bundle) -> Unit {


    override fun invoke(requestKey: String, bundle: Bundle) {
        editor.observeFrameData()
        editor.observerFeaturesUpdates()
        // Missing keys read as false. This listener reads configChanges, while the crop and
        // replace listeners read configChange.
        val refresh = bundle.getBoolean("refresh")
        val configChanges = bundle.getBoolean("configChanges")

        if (refresh){
            editor.framesViewModel._state.value = FrameFetchingViewState.RefreshSelectedFrame
        }

        else if (configChanges){
            editor.changeConfiguration()
        }
    }
}
