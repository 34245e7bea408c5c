/*
 * Dismisses the discard bottom sheet only when it exists and is showing, and the fragment is
 * visible and still attached.
 */
package com.project.photo_editor.ui.main.fragments

internal class DismissDiscardSheetAction(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        if (photoEditor.bottomSheetDiscardDialog != null &&
            photoEditor.bottomSheetDiscardDialog!!.isShowing == true &&
            photoEditor.isVisible &&
            !photoEditor.isDetached
        ) {
            photoEditor.bottomSheetDiscardDialog?.dismiss()
        }
    }
}
