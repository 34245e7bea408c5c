/*
 * Handles the path of a saved PIP output. It first recycles outBitmap. While the saving job is
 * active, it then sets _saveState on the main thread to Error, Cancel or Success. The choice
 * depends on whether the path is null, whether the job is still active and whether the file has
 * any content.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class SavingPipOutputCallback(
    private val outBitmap: Bitmap,
    private val model: FrameEditorViewModel,
    private val context: Context,
    private val currentProgress: Ref.IntRef,
    private val total: Int
) : (String?) -> Unit {
    override fun invoke(outputPath: String?) {
        if (!outBitmap.isRecycled) outBitmap.recycle()
        // With no saving job the callback returns without cancelling RAM monitoring.
        val job = model.savingJob ?: return

        if (job.isActive) {
            model.viewModelScope.launch(Dispatchers.Main) {
                if (outputPath == null) {
                    model.ramMonitoringJob?.cancel()
                    model._saveState.value =
                        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
                    return@launch
                }

                // The job is checked again because the launched block runs later and saving may
                // have been cancelled in the meantime.
                val liveJob = model.savingJob ?: return@launch
                if (!liveJob.isActive) {
                    model.ramMonitoringJob?.cancel()
                    model._saveState.value = SaveViewState.Cancel
                    return@launch
                }

                val outputFile = File(outputPath)
                // File.length also returns 0 for a file that does not exist, so a missing file
                // counts as a failure.
                if (outputFile.length() == 0L) {
                    model.ramMonitoringJob?.cancel()
                    model._saveState.value =
                        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
                } else {
                    model._saveState.value =
                        SaveViewState.UpdateProgress((++currentProgress.element * 100) / total)
                    model.ramMonitoringJob?.cancel()
                    model._saveState.value = SaveViewState.Success(outputPath)
                }
            }
        } else {
            model.ramMonitoringJob?.cancel()
        }
    }
}
