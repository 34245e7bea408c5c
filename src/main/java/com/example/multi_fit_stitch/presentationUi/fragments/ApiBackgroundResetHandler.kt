/*
 * Clears the backend background: turns colour picking off, enters editing, then sets an ApiBG
 * state with no sticker.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.project.common.states.BackgroundState

class ApiBackgroundResetHandler(private val fit: BackgroundMultiFit) : () -> Unit {
    override fun invoke() {
        fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
        fit.backgroundViewModel.startEditing()
        fit.backgroundViewModel._backgroundState.value = BackgroundState.ApiBG(null)
    }
}
