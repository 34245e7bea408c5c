package com.project.frame_placer.ui.main.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Calculates the frame's aspect ratio and updates the state on the main thread.
 *
 * The aspect ratio is calculated in the calling coroutine, then the UI state
 * is updated from the main dispatcher.
 *
 * @receiver [FrameEditorViewModel] The ViewModel instance that owns the frame ratio state and the calculation logic.
 */
private suspend fun FrameEditorViewModel.updateFrameRatio() {
    // Calculate the aspect ratio using the ViewModel's function.
    val ratio = calculateAspectRatio(originalWidth, originalHeight)
    // This is set before the switch to the main thread, so frameRatio already holds the new ratio
    // while the UI state still shows the old one.
    frameRatio = ratio

    // Switch to the main dispatcher to update the UI state.
    withContext(Dispatchers.Main) {
        // Update the ViewModel's _uiState flow with the calculated ratio.
        _uiState.update {
            // copy keeps all other UI state fields unchanged.
            it.copy(currentRatio = ratio)
        }
    }
}
