/*
 * Exposes the fragment's openSaveAndShare call as a no-argument function value.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class OpenSaveAndShareAction2(
    private val fragment: StitchEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openSaveAndShare()
    }
}
