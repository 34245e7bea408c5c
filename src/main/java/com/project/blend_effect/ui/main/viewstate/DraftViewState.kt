package com.project.blend_effect.ui.main.viewstate

import com.project.common.model.DbAllTablesModel

/** What the blend DraftViewModel._stateDraft tells the editor. */
sealed class DraftViewState {
    object Idle : DraftViewState()
    object Saving : DraftViewState()
    object DraftAdded : DraftViewState()
    object DraftDeleted : DraftViewState()

    /** All drafts, as the repository holds them. */
    class Success(val list: List<DbAllTablesModel>) : DraftViewState()
}
