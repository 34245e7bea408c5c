package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState

class RefreshResultListener(private val editor: PhotoEditor) :
    Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        // Observers are re-attached on every result, whatever the flags say.
        editor.observeFrameData()
        editor.observerFeaturesUpdates()

        val refresh = p2.getBoolean("refresh")
        val configChangesEffect = p2.getBoolean("configChangesEffect")
        // refresh takes priority over configChangesEffect; a missing key reads as false.
        if (refresh) {
            editor.framesViewModel._state.value =
                FrameFetchingViewState.RefreshSelectedFrame
        } else if (configChangesEffect) editor.changeConfiguration()
    }

}
