/*
 * Closes the process dialog, but only while it shows and the fragment is visible and attached.
 */
package com.project.frame_placer.ui.main.fragments

internal fun dismissProcessDialogOnError(editor: PipEditor) {
    editor.bottomSheetProcessDialog?.let { dialog ->
        if (dialog.isShowing && editor.isVisible && !editor.isDetached) {
            dialog.dismiss()
        }
    }
}
