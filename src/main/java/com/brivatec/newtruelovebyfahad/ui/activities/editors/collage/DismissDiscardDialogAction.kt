/*
 * Wraps closing the activity's discard bottom sheet as a no-argument callback; nothing happens if
 * the dialog is null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class DismissDiscardDialogAction(private val activity: CollageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        activity.bottomSheetDiscardDialog?.dismiss()
    }
}
