/*
 * Shows a "Please try again" snackbar, then closes the process bottom sheet.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import com.project.blend_effect.utils.Utils

internal suspend fun BlendEditor.discardShowTryAgain() {
    // This throws if the binding has been cleared, so the snackbar is never shown for a destroyed
    // view.
    _binding!!
    Utils.createOrShowSnackBar(
        context as ContextWrapper?,
        "Please try again"
    )
    if (bottomSheetProcessDialog != null) {
        if (bottomSheetProcessDialog!!.isShowing
            && isVisible && !isDetached
        ) {
            bottomSheetProcessDialog?.dismiss()
        }
    }
}
