/*
 * A shared, stateless zero-argument callback with an empty invoke body.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal object MultiFitEditorNoOpOnAdClosed : Function0<Unit> {
    override fun invoke() {
    }
}
