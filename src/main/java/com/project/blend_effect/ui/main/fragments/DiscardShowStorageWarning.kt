/*
 * Shows a "Please free up storage" snackbar when freeSpace is below 200, then closes the process
 * bottom sheet.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import com.project.blend_effect.utils.Utils

internal suspend fun BlendEditor.discardShowStorageWarning(freeSpace: Long) {
    if (freeSpace < 200L) {
        _binding!!
        Utils.createOrShowSnackBar(
            context as ContextWrapper?,
            "Please free up storage"
        )
    }
    // The sheet is dismissed whatever the free space, but only while it is showing and the
    // fragment is visible and attached.
    if (bottomSheetProcessDialog != null) {
        if (bottomSheetProcessDialog!!.isShowing
            && isVisible && !isDetached
        ) {
            bottomSheetProcessDialog?.dismiss()
        }
    }
}
