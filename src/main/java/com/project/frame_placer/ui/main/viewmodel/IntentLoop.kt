/*
 * Drains the view model's saveIntent channel through IntentCollector; run suspends until it
 * closes, or returns at once if null.
 */
package com.project.frame_placer.ui.main.viewmodel

import kotlinx.coroutines.flow.consumeAsFlow

class IntentLoop(private val viewModel: FrameEditorViewModel) {
    suspend fun run() {
        viewModel.saveIntent?.consumeAsFlow()?.collect(IntentCollector(viewModel))
    }
}
