/*
 * Closes the discard sheet when the process sheet is showing and the editor is visible and
 * attached, then sends an AddDraft intent with the given table model to the draft view model.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.common.model.DbAllTablesModel
import com.project.photo_editor.ui.main.intent.DraftIntent

/**
 * Dismisses the discard sheet while processing and sends the draft to the view model.
 */
internal class AddDraftDiscard(
    private val editor: PhotoEditor,
    private val dbAllTablesModel: DbAllTablesModel
) {

    suspend fun run() {
        val processDialog = editor.bottomSheetProcessDialog
        if (processDialog != null && processDialog.isShowing &&
            editor.isVisible && !editor.isDetached
        ) {
            val dialog = editor.bottomSheetDiscardDialog
            if (dialog != null) {
                editor.bottomSheetDiscardDialog?.dismiss()
            }
        }

        // The intent is sent whether or not any sheet was dismissed.
        val vm = editor.draftViewModel
        val channel = vm.draftIntent
        val intent: DraftIntent = DraftIntent.AddDraft(dbAllTablesModel)
        channel.send(intent)
    }
}
