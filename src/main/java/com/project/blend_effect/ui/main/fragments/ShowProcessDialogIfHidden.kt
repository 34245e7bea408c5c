/*
 * Shows the process bottom sheet only if it exists, isn't already showing, and the fragment is
 * visible and attached.
 */
package com.project.blend_effect.ui.main.fragments

internal suspend fun Gallery.showProcessDialogIfHidden() {
    bottomSheetProcessDialog?.let { dialog ->
        if (!dialog.isShowing && isVisible && !isDetached) {
            bottomSheetProcessDialog?.show()
        }
    }
}
