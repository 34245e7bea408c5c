package com.example.multi_fit_stitch.presentationUi.fragments

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

suspend fun MultiFitEditor.observeBackgroundState() {
    // If the collector falls behind, only the newest 1000 updates are kept.
    backgroundViewModel.backgroundStateUpdatesFlow
        .buffer(capacity = 1000, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .collect {
            backgroundPlacement(it)
        }
}
