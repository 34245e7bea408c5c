/*
 * Collects view states through a 1000-entry buffer that discards the oldest pending state when
 * full, so a slow collector never suspends the emitter.
 */
package com.prilafen.stitch.presentationUi.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.channels.BufferOverflow

internal class StateCollectionJob(
    private val fragment: StitchEditorFragment
) {
    suspend fun run(scope: CoroutineScope) {
        fragment.stitchEditorViewModel.state
            .buffer(1000, BufferOverflow.DROP_OLDEST) // Buffer state updates
            .collect(ViewStateCollector(fragment, scope))
    }
}
