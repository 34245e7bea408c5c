/*
 * Acts as a no-argument callback that dismisses the given bottom sheet, but only while the editor
 * is visible and attached and the sheet is showing.
 */
package com.project.frame_placer.ui.main.fragments

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissWaterMarkDialog(
    private val editor: PipEditor,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
