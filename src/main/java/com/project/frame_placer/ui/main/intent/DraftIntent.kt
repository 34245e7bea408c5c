package com.project.frame_placer.ui.main.intent

import com.project.common.model.DbAllTablesModel

/** Requests sent to DraftViewModel.draftIntent. */
sealed class DraftIntent {
    object GetDraft : DraftIntent()

    class DeleteDraft(val parentId: Long) : DraftIntent() {
        val id: Long get() = parentId
    }

    /** Intent asking to add this draft model; obj is stored by reference. */
    class AddDraft(val obj: DbAllTablesModel) : DraftIntent()

    /** Intent to delete the draft with this id; any long value is accepted. */
    class DeleteDraftNew(val id: Long) : DraftIntent()
}
