/*
 * Composes the final blended image off the main thread and hands it to storage, reporting through
 * the view model's save state. The blend bitmap is drawn first, then the stretched overlay, then
 * an optional watermark. After each stage a shared counter goes up, and the main thread turns it
 * into a percentage of total. Each stage rechecks the saving scope so a cancelled save stops
 * early. The storage callback then checks the file and posts Success, Error or Cancel, stopping
 * RAM monitoring. A second helper builds a block that posts a save error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import androidx.core.graphics.createBitmap
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.blend_effect.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.opencv.core.Size
import com.project.common.utils.getBitmapWithGlideCache

internal fun saveBlendedBitmap(
    model: BlendEffectViewModel,
    newImageWidth: Float,
    newImageHeight: Float,
    currentProgress: Ref.IntRef,
    overlayBitmap: Bitmap,
    outputSize: Size,
    context: Context,
    total: Int,
    bitmap: Bitmap?,
) {
    // With no saving scope, nothing is launched and no state is posted.
    val job = model.savingJob ?: return
    job.launch(Dispatchers.IO) {
        val blendBitmap = bitmap ?: return@launch
        // Bails out before allocating the output bitmap if the save was cancelled.
        if (model.savingJob == null || model.savingJob?.isActive == false) return@launch
        val newBitmap =
            createBitmap(newImageWidth.roundToInt(), newImageHeight.roundToInt())
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(blendBitmap, 0f, 0f, null)
        if (model.savingJob?.isActive != true) {
            return@launch
        }
        // The counter is shared across calls through Ref.IntRef; with total 3, successive stages
        // report 33, 66 and then 100.
        currentProgress.element++
        withContext(Dispatchers.Main) {
            val progress = (currentProgress.element * 100) / total
            model._saveState.value = SaveViewState.UpdateProgress(progress)
        }
        // Stretch the overlay to the output size
        val matrix = Matrix()
        // Example: a 540x960 overlay with a 1080x1920 output size gets a scale of 2 on both axes.
        matrix.setScale(
            outputSize.width.toFloat() / overlayBitmap.width.toFloat(),
            outputSize.height.toFloat() / overlayBitmap.height.toFloat()
        )
        canvas.drawBitmap(overlayBitmap, matrix, null)
        // The overlay is recycled once drawn, so callers cannot reuse it after this call.
        if (!overlayBitmap.isRecycled) {
            overlayBitmap.recycle()
        }
        currentProgress.element++
        withContext(Dispatchers.Main) {
            val progress = (currentProgress.element * 100) / total
            model._saveState.value = SaveViewState.UpdateProgress(progress)
        }
        if (!model.removeWaterMark && model.waterMarkAsset != 0) {
            try {
                // Bridges the callback-based loader into this coroutine; a null result skips the
                // watermark.
                suspendCancellableCoroutine<Bitmap?> { con ->
                    getBitmapWithGlideCache(
                        context,
                        model.waterMarkAsset
                    ) { con.resume(it) }
                }?.let { waterMarkBitmap ->
                    // Bottom center for square images, bottom right otherwise
                    val left =
                        (if (canvas.width == canvas.height)
                            (canvas.width / 2) - (waterMarkBitmap.width / 2)
                        else
                            canvas.width - waterMarkBitmap.width)
                    // Example: on a 1000x1000 canvas, a 200x80 watermark lands at left 400, top
                    // 920.
                    val top = canvas.height - waterMarkBitmap.height
                    canvas.drawBitmap(
                        waterMarkBitmap, left.toFloat(), top.toFloat(),
                        null
                    )
                }
            } catch (e: Exception) {
                // A watermark failure is only logged, and saving continues without it.
                Log.e("error", "savingBlend: ", e)
            }
        }
        if (model.savingJob?.isActive == true) {
            // The output bitmap is recycled as soon as storage reports back, whatever the result.
            model.editorRepository.saveMediaToStorage(newBitmap, context) { saved ->
                val path = saved?.toString()
                if (!newBitmap.isRecycled) {
                    newBitmap.recycle()
                }
                if (model.savingJob?.isActive == true) {
                    // State updates are posted from the main thread, still inside the saving
                    // scope.
                    model.savingJob?.launch(Dispatchers.Main) {
                        if (path == null) {
                            model.ramMonitoringJob?.cancel()
                            model._saveState.value =
                                SaveViewState.Error(context.getString(R.string.failed_to_save_image))
                            return@launch
                        }
                        val savingJob = model.savingJob
                        if (savingJob != null) {
                            if (savingJob.isActive) {
                                val file = File(path)
                                // An empty file counts as a failed save, just like a null
                                // location.
                                if (file.length() == 0L) {
                                    model.ramMonitoringJob?.cancel()
                                    model._saveState.value =
                                        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
                                } else {
                                    // The last progress step is posted just before Success.
                                    currentProgress.element++
                                    val progress = (currentProgress.element * 100) / total
                                    model._saveState.value = SaveViewState.UpdateProgress(progress)
                                    model.ramMonitoringJob?.cancel()
                                    model._saveState.value = SaveViewState.Success(path)
                                }
                            } else {
                                model.ramMonitoringJob?.cancel()
                                model._saveState.value = SaveViewState.Cancel
                            }
                        }
                    }
                }
            }
        } else {
            // If cancelled before saving, monitoring stops and the bitmap is freed, but no state
            // is posted.
            model.ramMonitoringJob?.cancel()
            if (!newBitmap.isRecycled) {
                newBitmap.recycle()
            }
        }
    }
}

/**
 * Returns a coroutine body rather than running it, so the caller decides where it is launched.
 */
internal fun saveFailedAction(
    context: Context,
    model: BlendEffectViewModel,
): suspend CoroutineScope.() -> Unit = {
    model._saveState.value =
        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
}
