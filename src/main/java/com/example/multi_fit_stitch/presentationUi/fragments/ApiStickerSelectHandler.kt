package com.example.multi_fit_stitch.presentationUi.fragments

import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.states.BackgroundState

/**
 * Implements the function type so an instance can be passed wherever a (Sticker) -> Unit callback
 * is expected (ApiDataAdapter's rows).
 */
class ApiStickerSelectHandler(private val fit: BackgroundMultiFit) : (GetStickersQuery.Sticker?) -> Unit {
    override fun invoke(sticker: GetStickersQuery.Sticker?) {
        fit.backgroundViewModel.updatePickColorEnabledOrDisabled(false)
        // Editing starts before the state changes to the chosen sticker.
        fit.backgroundViewModel.startEditing()
        fit.backgroundViewModel._backgroundState.value = BackgroundState.ApiBG(sticker)
    }
}
