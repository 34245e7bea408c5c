/*
 * Suspends to send SetStitch to the view model's stitch intent; nothing is sent while that intent
 * is null.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.prilafen.stitch.intents.StitchIntent

internal class SendSetStitchIntent(private val fragment: StitchEditorFragment) {
    suspend fun sendSetStitch() {
        with(fragment) { stitchEditorViewModel.stitchIntent?.send(StitchIntent.SetStitch) }
    }
}
