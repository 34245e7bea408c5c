package com.project.photo_editor.ui.main.intent

import com.project.common.model.DbAllTablesModel

/** Requests sent to DraftViewModel.draftIntent. */
sealed class DraftIntent {
    /** Intent carrying one draft record to add. */
    class AddDraft(@JvmField val obj: DbAllTablesModel) : DraftIntent()

    /** Deletes the draft with this parent id. */
    class DeleteDraft(@JvmField val parentId: Long) : DraftIntent()
}
