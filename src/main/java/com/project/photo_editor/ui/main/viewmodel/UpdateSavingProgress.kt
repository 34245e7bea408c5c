/*
 * Publishes save progress as a percentage, but only while savingJob is active.
 */
package com.project.photo_editor.ui.main.viewmodel

import com.project.photo_editor.ui.main.viewstate.SaveViewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

internal fun updateSavingProgress(
    model: PhotoEditorViewModel,
    currentProgress: Ref.IntRef,
    total: Int
) {
    if (model.savingJob?.isActive == true) {
        // Integer division truncates the result, so 1 of 3 steps gives 33.
        model._saveState.value = SaveViewState.UpdateProgress((( currentProgress.element * 100) / total))
    }
}
