/*
 * Save progress states: the stitch view model posts UpdateProgress percentages while copying
 * photos, then Idle; saving posts progress and text, then Success with the stored path or Error.
 */
package com.prilafen.stitch.intents.viewStates

/**
 * Progress and outcome of saving the stitched image.
 */
sealed class SaveViewState {
    object Idle : SaveViewState()
    data class UpdateProgress(val progress: Int) : SaveViewState()
    data class UpdateProgressText(val text: String) : SaveViewState()
    data class Success(val path: String) : SaveViewState()
    data class Error(val message: String = "Failed to save images. Please try again.") : SaveViewState()
}
