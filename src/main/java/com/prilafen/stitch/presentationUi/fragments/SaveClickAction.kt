/*
 * Logs a stitch editor save event, then hands off to the fragment's save handler.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.project.common.utils.eventForGalleryAndEditor

internal class SaveClickAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor("stitch_editor", "save", false)
        fragment.onSaveButtonClick()
    }
}
