/*
 * Publishes the current progress percentage to _saveState only while the model's savingJob is
 * active. It reads the counter but never advances it.
 */
package com.project.frame_placer.ui.main.viewmodel

import com.project.frame_placer.ui.main.viewstate.SaveViewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SavingPipProgress(
    private val model: FrameEditorViewModel,
    private val currentProgress: Ref.IntRef,
    private val total: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val active = model.savingJob?.isActive == true
        if (active) {
            model._saveState.value = SaveViewState.UpdateProgress(
                (currentProgress.element * 100) / total
            )
        }
    }
}
