/*
 * Publishes save progress as a whole percentage, but only while the current savingJob scope is
 * still active.
 */
package com.project.frame_placer.ui.main.viewmodel

import com.project.frame_placer.ui.main.viewstate.SaveViewState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.isActive

class SavingProgressUpdate(
    private val viewModel: FrameEditorViewModel,
    private val currentProgress: Ref.IntRef,
    private val total: Int
) {
    fun run() {
        viewModel.run {
            if (savingJob?.isActive == true) {
                // Integer division truncates: 2 of 3 done gives 200 / 3 = 66; total must be
                // non-zero.
                _saveState.value =
                    SaveViewState.UpdateProgress(100 * currentProgress.element / total)
            }
        }
    }
}
