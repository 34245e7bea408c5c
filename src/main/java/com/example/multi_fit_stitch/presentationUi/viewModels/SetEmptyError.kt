/*
 * Publishes an Error state with an empty message to the editor's state flow.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.states.MultiFitStitchViewState

internal fun MultiFitEditorViewModel.setEmptyError() {
    _state.value = MultiFitStitchViewState.Error("")
}
