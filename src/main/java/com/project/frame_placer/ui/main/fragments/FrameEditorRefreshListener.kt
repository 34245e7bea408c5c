package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState

internal class FrameEditorRefreshListener(private val editor: FrameEditor):
    (String, Bundle) -> Unit {


    override fun invoke(p1: String, p2: Bundle) {
        // Observers are re-attached on every result, whatever the flags.
        editor.observeFrameData()
        editor.observerFeaturesUpdates()
        val refresh = p2.getBoolean("refresh")
        val configChanges = p2.getBoolean("configChanges")

        // Refresh takes priority, so changeConfiguration runs only when refresh is false.
        if (refresh){
            editor.framesViewModel._state.value = FrameFetchingViewState.RefreshSelectedFrame
        }

        else if (configChanges){
            editor.changeConfiguration()
        }
    }
}
