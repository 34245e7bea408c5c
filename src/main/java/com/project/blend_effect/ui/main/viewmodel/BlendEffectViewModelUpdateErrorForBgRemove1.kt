/*
 * Publishes the blend error state first, then cancels RAM monitoring, background-removal and blend
 * jobs, ignoring any throwable raised while cancelling.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.blend_effect.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.cancel

internal fun BlendEffectViewModel.updateErrorForBgRemove1(){
        _state.value = FrameViewState.Error(errorMessage = "Error while applying blend")
        try {
            ramMonitoringJob?.cancel()
            bgRemoverJob?.cancel()
            applyBlendJob?.cancel()
        } catch (e: Throwable) {

        }
    }
