/*
 * Closes the process sheet under the same visibility checks, then sends an AddDraft intent
 * carrying the given model to the draft view model.
 */
package com.project.blend_effect.ui.main.fragments

import com.project.blend_effect.ui.main.intent.DraftIntent
import com.project.common.model.DbAllTablesModel

internal suspend fun BlendEditor.saveDraft(dbAllTablesModel: DbAllTablesModel) {
    if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }
    draftViewModel.draftIntent.send(DraftIntent.AddDraft(dbAllTablesModel))
}
