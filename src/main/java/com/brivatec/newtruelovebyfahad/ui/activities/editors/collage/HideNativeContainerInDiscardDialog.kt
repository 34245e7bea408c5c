/*
 * Hides the discard dialog's native ad container. It does nothing when the activity is finishing
 * or destroyed, or when the dialog binding is null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.example.ads.crosspromo.helper.hide

internal class HideNativeContainerInDiscardDialog(
    private val activity: CollageEditorActivity
) : () -> Unit {

    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        val discardBinding = activity.bottomSheetDiscardDialogBinding ?: return

        discardBinding.nativeContainer.hide()
    }
}
