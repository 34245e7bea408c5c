/*
 * Collects the view model's state flow into ObserveFrameDataEmitter through a buffer that holds up
 * to 1000 states.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class ObserveFrameDataFlowCollector(private val editor: BlendEditor) {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend operator fun invoke() {
        // With DROP_OLDEST the producer never waits on a slow collector. Once 1000 states are
        // waiting, the oldest one is thrown away, so a burst of states can lose early progress
        // updates.
        editor.frameEditorViewModel.state
            .buffer(capacity = 1000, onBufferOverflow = BufferOverflow.DROP_OLDEST).collect(
            ObserveFrameDataEmitter(
                editor
            )
        )
    }

}
