/*
 * Shows a snackbar when free space is below 200, then closes the progress sheet if it is still
 * showing while the fragment is visible and attached.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.photo_editor.utils.Utils

internal fun PhotoEditor.showLowStorageWarning(freeSpace: Long) {
    if (freeSpace < 200) {
        _binding!!
        Utils.createOrShowSnackBar(context, "Please free up storage")
    }
    if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && this@showLowStorageWarning.isVisible && !this@showLowStorageWarning.isDetached) bottomSheetProcessDialog?.dismiss()
}
