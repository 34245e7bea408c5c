package com.prilafen.stitch.presentationUi.fragments

/**
 * A callback that does nothing, for places that require a () -> Unit.
 */
object StitchEditorFragmentNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
