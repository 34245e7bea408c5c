/*
 * Sets the multi-fit editor view model back to Idle by writing its backing _state directly.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.project.common.states.MultiFitStitchViewState

internal class ResetStateIdle(private val gallery: NewMultiFitGallery) {
    operator fun invoke() {
        gallery.multiFitEditorViewModel._state.value = MultiFitStitchViewState.Idle
    }
}
