/*
 * Dismisses the bottom sheet when invoked, but only while the editor is visible and attached and
 * the dialog is showing.
 */
package com.project.frame_placer.ui.main.fragments

import com.google.android.material.bottomsheet.BottomSheetDialog

class FrameEditorDismissAction(val editor: FrameEditor, val dialog: BottomSheetDialog): () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

}
