package com.project.photo_editor.ui.main.fragments

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.isActive

/**
 * Dismisses the discard sheet while processing, if the scope is still active.
 */
internal class ProcessDialogDismiss(
    private val editor: PhotoEditor
) {

    suspend fun run(scope: CoroutineScope) {
        val dialog = editor.bottomSheetProcessDialog
        // Nothing is dismissed once the scope is cancelled, or when the process sheet is gone or
        // the fragment is hidden or detached.
        if (dialog != null && dialog.isShowing &&
            editor.isVisible && !editor.isDetached && scope.isActive
        ) {
            editor.bottomSheetDiscardDialog?.dismiss()
        }
    }
}
