/*
 * Handles a fragment result by always re-subscribing the editor's frame and feature observers. It
 * then sets the frames state to RefreshSelectedFrame or applies a configuration change, and
 * refresh wins when both flags are set.
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState

class RefreshResultListener(private val editor: PhotoEditor) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        editor.observeFrameData()
        editor.observerFeaturesUpdates()

        val refresh = bundle.getBoolean("refresh")
        val configChangesEffect = bundle.getBoolean("configChangesEffect")
        if (refresh) {
            editor.framesViewModel._state.value =
                FrameFetchingViewState.RefreshSelectedFrame
        } else if (configChangesEffect) editor.changeConfiguration()
    }

}
