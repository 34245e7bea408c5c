/*
 * Deletes the draft with the given id through the repository, then reports DraftDeleted on the
 * main dispatcher so the value can be set directly.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.blend_effect.ui.main.viewstate.DraftViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DraftViewModel.deleteDraft1(id: Long) {
        draftRepo.deleteSpecificId(id)
        withContext(Dispatchers.Main) {
            _stateDraft.value = DraftViewState.DraftDeleted
        }
    }
