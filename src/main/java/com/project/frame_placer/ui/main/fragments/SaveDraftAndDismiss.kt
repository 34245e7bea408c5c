package com.project.frame_placer.ui.main.fragments

import com.project.common.model.DbAllTablesModel
import com.project.frame_placer.ui.main.intent.DraftIntent

/**
 * The dialog is dismissed only while the fragment is visible and attached, and before the draft
 * intent is sent.
 */
internal suspend fun saveDraftAndDismiss(
    editor: PipEditor,
    modelWithAllTables: DbAllTablesModel
) {
    // Handle UI operations on main thread
    editor.bottomSheetProcessDialog?.let { dialog ->
        if (dialog.isShowing && editor.isVisible && !editor.isDetached) {
            dialog.dismiss()
        }
    }
    
    // Add draft on main thread
    editor.draftViewModel.draftIntent.send(DraftIntent.AddDraft(modelWithAllTables))
}
