/*
 * Empty failure callback for the frame editor's rewarded interstitial.
 */
package com.prilafen.stitch.presentationUi.fragments

internal object NoOpFrameAdAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
