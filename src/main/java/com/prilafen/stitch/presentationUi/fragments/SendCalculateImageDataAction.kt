/*
 * Sends the CalculateImageData intent through the view model's stitchIntent; the call may suspend,
 * and if stitchIntent is null nothing is sent.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.prilafen.stitch.intents.StitchIntent

internal class SendCalculateImageDataAction(
    private val fragment: StitchEditorFragment
) {
    suspend fun invoke() {
        fragment.stitchEditorViewModel.stitchIntent?.send(StitchIntent.CalculateImageData)
    }
}
