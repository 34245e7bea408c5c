/*
 * Logs the shared click flag and emits VerticalPreviewSelect only while enableClicks is on.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import com.project.common.utils.ConstantsCommon.enableClicks
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState

class InitClickVerticalPreviewSelect(private val frames: BaseFrames) : Function0<Unit> {
    override fun invoke() {
        Log.i("initClick", "initClick: ${enableClicks}")
        if (enableClicks) {
            frames.framesViewModel._state.value = FrameFetchingViewState.VerticalPreviewSelect
        }
    }
}
