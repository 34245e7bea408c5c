/*
 * Shows a "Please try again" snackbar, then dismisses the process dialog only while it is showing
 * and the fragment is visible and attached. _binding!! throws if the view is already gone.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.frame_placer.utils.Utils

class FrameEditorTryAgainSnackBar(private val editor: FrameEditor) {
    suspend fun show() {
        Utils.createOrShowSnackBar(
            editor.context as ContextWrapper,
            editor._binding!!.root, "Please try again")
        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
            editor.bottomSheetProcessDialog?.dismiss()
        }
    }
}
