/*
 * Turns the outcome of writing one saved file into a save state, Error, Success or Cancel, each
 * after cancelling ramMonitoringJob.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context

import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.isActive

class SavingResultUpdate(
    private val path: String?,
    private val viewModel: FrameEditorViewModel,
    private val context: Context,
    private val currentProgress: Ref.IntRef,
    private val total: Int
) {
    fun run() {
        when {
            // A null path is reported as an error whether or not savingJob is still active.
            path == null -> {
                viewModel.ramMonitoringJob?.cancel()
                viewModel._saveState.value =
                    SaveViewState.Error(context.getString(R.string.failed_to_save_image))
            }

            viewModel.savingJob?.isActive == true -> {
                val size: Long = File(path).length()
                // An empty file at the path also counts as a failed save.
                if (size == 0L) {
                    viewModel.ramMonitoringJob?.cancel()
                    viewModel._saveState.value =
                        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
                } else {
                    // The shared counter advances before the percentage is posted: with total 1 it
                    // goes from 0 to 1, giving 100, and Success then replaces that state.
                    currentProgress.element += 1
                    val progress = 100 * currentProgress.element / total
                    viewModel._saveState.value = SaveViewState.UpdateProgress(progress)
                    viewModel.ramMonitoringJob?.cancel()
                    viewModel._saveState.value = SaveViewState.Success(path)
                }
            }

            // An inactive but non-null savingJob is treated as cancelled; with no savingJob at all
            // no state is posted.
            viewModel.savingJob != null -> {
                viewModel.ramMonitoringJob?.cancel()
                viewModel._saveState.value = SaveViewState.Cancel
            }
        }
    }
}
