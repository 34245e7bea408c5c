package com.prilafen.stitch.presentationUi.fragments

import com.chartboost.sdk.impl.w1

internal class SaveClickAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        // Logged before saving, so the event is recorded even if saving fails.
        w1.eventForGalleryAndEditor("stitch_editor", "save", false)
        fragment.onSaveButtonClick()
    }
}
