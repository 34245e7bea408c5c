/*
 * Adapts the fragment's openSaveAndShare call into a no-argument function object.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class OpenSaveAndShareAction3(
    private val fragment: StitchEditorFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openSaveAndShare()
    }
}
