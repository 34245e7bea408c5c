/*
 * Publishes a fixed enhance-error state, then cancels RAM monitoring, and ignores any exception
 * the cancel throws.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.FrameViewState

suspend fun AiEnhancerViewModel.updateErrorForEnhance() {
    _state.value = FrameViewState.Error("Error while applying enhance effect")
    kotlin.runCatching {
        ramMonitoringJob?.cancel()
    }
}
