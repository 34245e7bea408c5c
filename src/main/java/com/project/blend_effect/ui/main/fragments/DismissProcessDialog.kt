/*
 * Closes the process sheet only while it shows and the fragment is visible and attached.
 */
package com.project.blend_effect.ui.main.fragments

internal fun BlendEditor.dismissProcessDialog() {
    if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }
}
