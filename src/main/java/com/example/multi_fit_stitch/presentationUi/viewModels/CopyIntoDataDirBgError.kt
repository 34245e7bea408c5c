/*
 * Switches the editor state to Error; the only shown caller runs this on the main dispatcher.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.states.MultiFitStitchViewState

class CopyIntoDataDirBgError(private val model: MultiFitEditorViewModel) {
    fun run() {
        model._state.value = MultiFitStitchViewState.Error("")

    }
}
