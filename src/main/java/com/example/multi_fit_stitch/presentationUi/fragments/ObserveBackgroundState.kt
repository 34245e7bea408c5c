/*
 * Connects the background view model's flows to the editor: one function feeds backgroundState to
 * the shared collector as id 1, and the other buffers backgroundStateUpdatesFlow and passes each
 * update to backgroundPlacement.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

internal suspend fun observeBackgroundState(editor: MultiFitEditor) {
    // This call suspends while collection runs; cancelling the caller's coroutine stops it.
    editor.backgroundViewModel.backgroundState.collect(
        MultiFitEditorCollector(
            editor,
            1
        )
    )
}

// Its own JVM name: in this file it would clash with observeBackgroundState(editor) above.
@JvmName("observeBackgroundStateUpdates")
suspend fun MultiFitEditor.observeBackgroundState() {
    // Up to 1000 pending updates are held so the emitter does not wait; once the buffer is full,
    // each new update drops the oldest.
    backgroundViewModel.backgroundStateUpdatesFlow
        .buffer(capacity = 1000, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .collect {
            backgroundPlacement(it)
        }
}
