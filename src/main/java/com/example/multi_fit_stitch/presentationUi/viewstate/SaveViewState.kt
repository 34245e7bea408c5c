package com.example.multi_fit_stitch.presentationUi.viewstate

/**
 * Progress and outcome of copying the picked photos and of saving the multi-fit pages.
 */
sealed class SaveViewState {
    object Idle : SaveViewState()
    data class UpdateProgress(val progress: Int) : SaveViewState()
    data class Success(val pathList: List<String>) : SaveViewState()
    data class Error(val message: String = "Failed to save images. Please try again.") : SaveViewState()
}
