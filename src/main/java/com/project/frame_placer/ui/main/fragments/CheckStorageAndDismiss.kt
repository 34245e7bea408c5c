/*
 * Shows a snackbar when freeSpaceMB is under 200 and the view binding exists, then closes the
 * process dialog if it shows and the fragment is visible and attached.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.frame_placer.utils.Utils

internal fun checkStorageAndDismiss(
    freeSpaceMB: Long,
    editor: PipEditor
) {
    if (freeSpaceMB < 200L && editor._binding != null) {
        editor.context?.let { ctx ->
            Utils.createOrShowSnackBar(
                ctx as ContextWrapper,
                editor._binding!!.editCollageContainer,
                "Please free up storage"
            )
        }
    }

    // The dialog is closed whatever the free space is.
    editor.bottomSheetProcessDialog?.let { dialog ->
        if (dialog.isShowing && editor.isVisible && !editor.isDetached) {
            dialog.dismiss()
        }
    }
}
