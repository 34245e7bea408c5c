/*
 * Empty callback passed as the second handler of a rewarded ad.
 */
package com.prilafen.stitch.presentationUi.fragments

internal object NoOpAdAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
