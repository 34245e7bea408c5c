/*
 * Empty callback for the no button of the pro frames dialog.
 */
package com.prilafen.stitch.presentationUi.fragments

internal object NoOpFrameDialogAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
