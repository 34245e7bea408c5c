/*
 * A shared, stateless zero-argument callback whose invoke does nothing at all.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal object MultiFitEditorNoOpOnRewardDismiss : Function0<Unit> {
    override fun invoke() {
    }
}
