/*
 * A shared, stateless zero-argument callback whose invoke returns without doing anything.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal object MultiFitEditorNoOpClick: Function0<Unit> {
    override fun invoke() {
    }
}
