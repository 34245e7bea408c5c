/*
 * Publishes saving progress as an integer percentage only while the saving scope is active; for
 * example, 3 of 8 gives 37.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.blend_effect.ui.main.viewstate.SaveViewState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.isActive

internal fun BlendEffectViewModel.reportSavingProgress(currentProgress: Ref.IntRef, total: Int) {
    if (savingJob?.isActive == true) {
        _saveState.value = SaveViewState.UpdateProgress(
            (currentProgress.element * 100) / total
        )
    }
}
