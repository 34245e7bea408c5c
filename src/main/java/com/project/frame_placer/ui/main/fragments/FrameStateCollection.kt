/*
 * Feeds the editor view model's state flow into a FrameStateCollector, holding up to 1000 pending
 * states and discarding the oldest when handling falls behind.
 */
package com.project.frame_placer.ui.main.fragments

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

internal class FrameStateCollection(private val editor: FrameEditor) {
    suspend fun collect() {
        editor.frameEditorViewModel.state.buffer(capacity = 1000, BufferOverflow.DROP_OLDEST).collect(
            FrameStateCollector(editor))
    }
}
