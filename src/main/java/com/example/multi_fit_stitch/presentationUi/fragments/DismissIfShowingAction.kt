/*
 * Dismisses the discard sheet only when it is showing and the editor fragment is visible and not
 * detached. Otherwise it does nothing.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

class DismissIfShowingAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (editor.bottomSheetDiscardDialog != null && editor.bottomSheetDiscardDialog!!.isShowing) {
                editor.bottomSheetDiscardDialog?.dismiss()
            }
        }
    }
}
