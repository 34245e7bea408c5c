/*
 * Wraps the fragment's openSaveAndShare call as a no-argument function for callbacks.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class OpenSaveAndShareAction(
    private val fragment: StitchEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openSaveAndShare()
    }
}
