package com.project.photo_editor.ui.main.viewstate

import com.project.common.model.DbAllTablesModel

/** What DraftViewModel._stateDraft tells the editor. */
sealed class DraftViewState {
    object Idle : DraftViewState()
    object DraftAdded : DraftViewState()
    object DraftDeleted : DraftViewState()
    object SuccessInsertDraft : DraftViewState()

    /** The drafts left after a delete; the same list instance is kept, not copied. */
    class SuccessDeleteDraft(@JvmField val list: List<DbAllTablesModel>) : DraftViewState()
}
