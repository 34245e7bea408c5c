/*
 * Re-attaches the pip editor's frame and feature observers on every result. It then pushes
 * RefreshSelectedFrame into the frames view model's state only when the bundle's "refresh" flag is
 * true, and a missing key reads as false.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState

class PipEditorRefreshListener(private val pipEditor: PipEditor) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, it: Bundle) {
        pipEditor.observeFrameData()
        pipEditor.observerFeaturesUpdates()
        val refresh = it.getBoolean("refresh")
        if (refresh) {
            pipEditor.framesViewModel._state.value = FrameFetchingViewState.RefreshSelectedFrame

        }

    }

}
