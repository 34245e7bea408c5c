/*
 * Publishes an UpdateMultiFitStitch state carrying the view model's filePath and the value 12 on
 * invoke.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.states.MultiFitStitchViewState

class MultiFitStitchUpdate(private val viewModel: MultiFitEditorViewModel) {
    fun invoke() {
        viewModel._state.value = MultiFitStitchViewState.UpdateMultiFitStitch(viewModel.filePath, 12)
    }
}
