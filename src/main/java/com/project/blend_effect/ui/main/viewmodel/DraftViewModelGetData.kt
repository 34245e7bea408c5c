/*
 * Replaces the contents of draftFramesList on every repository emission and posts Success holding
 * that same list instance.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.blend_effect.ui.main.viewstate.DraftViewState

internal suspend fun DraftViewModel.getData() {
        draftRepo.getAllDraftData().collect {
            draftFramesList.clear()
            draftFramesList.addAll(it)
            _stateDraft.postValue(DraftViewState.Success(draftFramesList))
        }
    }
