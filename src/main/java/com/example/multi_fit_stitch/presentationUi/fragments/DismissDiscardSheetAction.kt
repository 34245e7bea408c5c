/*
 * Dismisses the editor's discard sheet; nothing happens when it is null.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

class DismissDiscardSheetAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        editor.bottomSheetDiscardDialog?.dismiss()
    }
}
