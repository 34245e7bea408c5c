/*
 * Shows a retry snackbar, then closes the process sheet only if it is showing and the fragment is
 * visible and attached.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context

import com.project.photo_editor.utils.Utils

/**
 * Shows a retry message and closes the process sheet.
 */
internal class PleaseTryAgain(
    private val context: Context,
    private val editor: PhotoEditor
) {

    suspend fun run() {
        // The not-null assertion throws before the snackbar if the binding has been cleared.
        editor._binding!!
        Utils.createOrShowSnackBar(context, "Please try again")
        val processDialog = editor.bottomSheetProcessDialog
        if (processDialog != null && processDialog.isShowing &&
            editor.isVisible && !editor.isDetached
        ) {
            editor.bottomSheetProcessDialog?.dismiss()
        }
    }
}
