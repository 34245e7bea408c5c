package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.model.SavingModel
import java.io.File
import kotlin.jvm.internal.Ref
import org.opencv.core.Size

/** Posts the saving percent for [progress] steps of [total]. */
fun AiEnhancerViewModel.updateSavingStep(progress: Int, total: Int) {
    _saveState.value = SaveViewState.UpdateProgress(progress * 100 / total)
}

/** A save that threw ends in the failure state. */
fun AiEnhancerViewModel.handleSavingError(context: Context) {
    ramMonitoringJob?.cancel()
    showSaveFailure(context)
}

/** The last picture is drawn: the overlay and watermark go on and the picture is saved. */
suspend fun AiEnhancerViewModel.finishSaving(
    savingModel: SavingModel,
    progress: Int,
    bitmap: Bitmap,
    context: Context,
    total: Int,
    outputSize: Size,
    canvas: Canvas
) {
    savingBlend(savingModel, Ref.IntRef().apply { element = progress }, bitmap, context, total, outputSize, canvas)
}

/**
 * Final step of a save. It reports error, success or cancel for path and stops ramMonitoringJob in
 * each of those cases.
 */
fun publishSavedImage(
    path: String?,
    model: AiEnhancerViewModel,
    context: Context,
    currentProgress: Ref.IntRef,
    total: Int
) {
    if (path == null) {
        model.ramMonitoringJob?.cancel()
        model._saveState.value = SaveViewState.Error(context.getString(R.string.failed_to_save_image))
        return
    }
    // With no savingJob nothing is posted and the RAM monitor keeps running.
    val savingJob = model.savingJob ?: return
    if (savingJob.isActiveScope()) {
        // An empty file counts as a failed save, and so does a missing one.
        if (File(path).length() == 0L) {
            model.ramMonitoringJob?.cancel()
            model._saveState.value = SaveViewState.Error(context.getString(R.string.failed_to_save_image))
        } else {
            currentProgress.element++
            model._saveState.value = SaveViewState.UpdateProgress(currentProgress.element * 100 / total)
            model.ramMonitoringJob?.cancel()
            model._saveState.value = SaveViewState.Success(path)
        }
    } else {
        model.ramMonitoringJob?.cancel()
        model._saveState.value = SaveViewState.Cancel
    }
}

private fun kotlinx.coroutines.CoroutineScope.isActiveScope() = coroutineContext[kotlinx.coroutines.Job]?.isActive != false

// ---- the editor copy (CopyIntoDataDirForEditor) ----

/** Export ads are not shown while copying for the editor. */
fun AiEnhancerViewModel._getShowAdsForExport(): Boolean = false

/** The picture for the editor is stored: the copy is complete. */
fun completeJob(index: Int, context: Context, model: AiEnhancerViewModel, path: String) {
    model.copyIntoDataDirSaveComplete()
}

/** Storing the picture for the editor failed. */
fun onSaveFailed(model: AiEnhancerViewModel, context: Context) {
    model.ramMonitoringJob?.cancel()
    model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
}

/** Every entry was already in the data folder: nothing to copy, the copy is complete. */
suspend fun onCopyFinished(model: AiEnhancerViewModel) {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
        model.copyIntoDataDirSaveComplete()
    }
}
