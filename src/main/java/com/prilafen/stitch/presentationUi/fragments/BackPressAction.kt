/*
 * Forwards a toolbar back press to the editor fragment's own backPress handler.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class BackPressAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        fragment.backPress()
    }
}
