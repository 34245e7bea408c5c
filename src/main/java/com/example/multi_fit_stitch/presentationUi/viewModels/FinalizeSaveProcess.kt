/*
 * Ends a save by resetting the save state to Idle, stopping RAM monitoring, then reporting
 * SaveComplete.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.states.MultiFitStitchViewState

class FinalizeSaveProcess(private val model: MultiFitEditorViewModel) {
    fun run() {
        model._saveState.value = SaveViewState.Idle
        model.ramMonitoringJob?.cancel()
        model._state.value = MultiFitStitchViewState.SaveComplete

    }
}
