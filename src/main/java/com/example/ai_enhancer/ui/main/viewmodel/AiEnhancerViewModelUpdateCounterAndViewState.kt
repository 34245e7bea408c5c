/*
 * Publishes a progress percentage as the UpdateProgress state; for example, 40 becomes
 * UpdateProgress(40).
 */
package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.FrameViewState

suspend fun AiEnhancerViewModel.updateCounterAndViewState(percentage: Int) {
    _state.value = FrameViewState.UpdateProgress(percentage)
}
