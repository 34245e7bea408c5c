/*
 * Closes the process dialog when saveFrameAndProcess finds a file missing, if the dialog shows and
 * the fragment is visible.
 */
package com.project.frame_placer.ui.main.fragments

internal fun dismissProcessDialogOnMissingFiles(editor: PipEditor) {
    editor.bottomSheetProcessDialog?.let { dialog ->
        if (dialog.isShowing && editor.isVisible && !editor.isDetached) {
            dialog.dismiss()
        }
    }
}
