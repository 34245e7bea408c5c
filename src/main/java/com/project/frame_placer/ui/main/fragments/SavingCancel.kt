/*
 * Cancels any running save job and publishes Cancel as the save state; a null job just skips
 * cancelling.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.viewstate.SaveViewState
import kotlinx.coroutines.cancel

internal class SavingCancel(private val editor: GalleryAndPreEditor) : () -> Unit {
    override fun invoke() {
        editor.frameEditorViewModel.apply {
            savingJob?.cancel()
            _saveState.value = SaveViewState.Cancel
        }
    }
}
