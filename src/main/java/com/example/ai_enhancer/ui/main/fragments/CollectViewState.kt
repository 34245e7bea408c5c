/*
 * Collects the view model's _state through EnhanceRequestViewStateCollector and suspends until
 * that flow completes or collection is cancelled.
 */
package com.example.ai_enhancer.ui.main.fragments

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

suspend fun EnhanceRequest.collectViewState() {
    // Keeps up to 1000 pending states, dropping the oldest when full
    aiEnhancerViewModel._state
        .buffer(1000, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .collect(EnhanceRequestViewStateCollector(this))
}
