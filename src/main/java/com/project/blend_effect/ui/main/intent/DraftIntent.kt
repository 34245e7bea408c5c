package com.project.blend_effect.ui.main.intent

import com.project.common.model.DbAllTablesModel

/** Requests sent to the blend DraftViewModel.draftIntent. */
sealed class DraftIntent {
    /** Stores obj (the frame, its pictures and stickers) as a draft. */
    class AddDraft(val obj: DbAllTablesModel) : DraftIntent()

    /** Deletes the draft id, whose files are under framePath's folder. */
    class DeleteDraft(val id: Long, val framePath: String = "") : DraftIntent()
}
