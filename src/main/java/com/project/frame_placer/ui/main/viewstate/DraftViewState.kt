package com.project.frame_placer.ui.main.viewstate

import com.project.common.model.DbAllTablesModel

/** What DraftViewModel._stateDraft tells the editors and the drafts list. */
sealed class DraftViewState {
    object Idle : DraftViewState()
    object Loading : DraftViewState()
    object DraftAdded : DraftViewState()
    object DraftDeleted : DraftViewState()

    /** Accepts an ArrayList but exposes it as a List. The same instance is shared, not copied. */
    class Success(val list: List<DbAllTablesModel>) : DraftViewState()
}
