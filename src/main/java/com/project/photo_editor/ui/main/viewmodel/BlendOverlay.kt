/*
 * Finishes a save by scaling the optional overlay bitmap to newSize with OpenCV, drawing it onto
 * canvas, stamping a watermark unless it is removed, then handing outBitmap to the repository.
 * Image work runs on the default dispatcher, and progress and save-state updates switch to the
 * main thread. model.savingJob is checked again before each costly step, and an early cancellation
 * returns without posting a final state. outBitmap is recycled if the job is found inactive just
 * before saving, or once the save callback runs.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import com.project.common.model.SavingModel
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import com.project.common.utils.getBitmapWithGlideCache

/**
 * Turns the Glide-cache callback into a suspension point that resumes with the loaded bitmap, or
 * with null when none comes back.
 */
private suspend fun getBitmapAsync(context: Context, bitmapResId: Int): Bitmap? =
    suspendCancellableCoroutine { cont ->
        getBitmapWithGlideCache(context, bitmapResId) {
            if (it != null) cont.resume(it) else cont.resume(null)
        }
    }

internal suspend fun blendOverlay(
    model: PhotoEditorViewModel,
    savingModel: SavingModel,
    currentProgress: Ref.IntRef,
    outBitmap: Bitmap,
    context: Context,
    total: Int,
    newSize: Size,
    canvas: Canvas
) {
    withContext(Dispatchers.Default) {
        // A missing or inactive savingJob ends the work here, before any progress is reported or
        // any pixels are touched.
        if (model.savingJob?.isActive != true) {
            return@withContext
        }

        withContext(Dispatchers.Main) {
            updateSavingProgress(model, currentProgress, total)
        }


        savingModel.overlayBitmap?.let {
            val src = Mat()
            val outMat = Mat()
            Utils.bitmapToMat(it, src)

            // Cancellation is checked again after the conversion, and both Mats release their
            // native memory before returning.
            if (model.savingJob?.isActive == true) {
                Imgproc.resize(src, outMat, newSize)
            } else {
                src.release()
                outMat.release()
                return@withContext
            }
            src.release()
            val temp =
                Bitmap.createBitmap(outMat.cols(), outMat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(outMat, temp)
            outMat.release()
            canvas.drawBitmap(temp, 0f, 0f, null)
            if (temp.isRecycled.not()) {
                temp.recycle()
            }

            // Free the overlay bitmap after blending
            if (it.isRecycled.not()) {
                // From here on, savingModel.overlayBitmap refers to a recycled bitmap, so a later
                // save cannot draw it again.
                it.recycle()
            }
        }

        // The overlay stage counts as one progress step even when there was no overlay.
        currentProgress.element++
        withContext(Dispatchers.Main) {
            finishFrame(model, currentProgress, total)
        }

        // The watermark is skipped when removeWaterMark is set or no asset id is configured; load
        // failures are only logged, so the save still goes ahead.
        if (!model.removeWaterMark && model.waterMarkAsset != 0) {
            try {
                val wk = getBitmapAsync(context, model.waterMarkAsset)
                if (wk != null) {
                    // Square outputs centre the watermark and others align it to the right edge,
                    // always on the bottom edge; e.g. width 1000 with a mark 200 wide gives x =
                    // 400 if square, else 800.
                    val widthPosition =
                        if (outBitmap.width == outBitmap.height) (outBitmap.width / 2) - (wk.width / 2) else outBitmap.width - wk.width
                    canvas.drawBitmap(
                        wk,
                        widthPosition.toFloat(),
                        (outBitmap.height - wk.height).toFloat(),
                        null
                    )
                }

            } catch (e: Exception) {
                Log.e("error", "savingBlend: ", e)
            }
        }

        // This is the last cancellation check before the write; outBitmap is recycled here because
        // it will not reach the repository.
        if (model.savingJob?.isActive != true) {
            if (outBitmap.isRecycled.not()) {
                outBitmap.recycle()
            }
            return@withContext
        }


        // The result is read as a file path, and any non-String result is handled like a failed
        // save.
        model.editorRepository.saveMediaToStorage(outBitmap, context) { result ->
            val path = result as? String

            if (outBitmap.isRecycled.not()) {
                outBitmap.recycle()
            }

            model.savingJob?.let { job ->
                if (job.isActive) {
                    // States are posted from a coroutine on the main dispatcher started through
                    // savingJob, and each branch cancels ramMonitoringJob before posting Error,
                    // Success or Cancel.
                    model.savingJob?.launch(Dispatchers.Main) {
                        when (path) {
                            null -> {
                                if (model.ramMonitoringJob != null) {
                                    model.ramMonitoringJob!!.cancel()
                                }
                                model._saveState.value =
                                    SaveViewState.Error(
                                        context.getString(
                                            R.string.failed_to_save_image
                                        )
                                    )
                            }

                            else -> {
                                model.savingJob?.let {
                                    if (it.isActive) {
                                        val file = File(path)
                                        // A file of length 0, which includes one that does not
                                        // exist, is reported as a failure just like a null path.
                                        if (file.length() == 0L) {
                                            if (model.ramMonitoringJob != null) {
                                                model.ramMonitoringJob!!.cancel()
                                            }
                                            model._saveState.value =
                                                SaveViewState.Error(
                                                    context.getString(
                                                        R.string.failed_to_save_image
                                                    )
                                                )
                                        } else {
                                            // Progress moves one more step before Success; e.g.
                                            // currentProgress 3 and total 4 posts 100.
                                            model._saveState.value =
                                                SaveViewState.UpdateProgress(
                                                    (( ++currentProgress.element * 100) / total)
                                                )
                                            if (model.ramMonitoringJob != null) {
                                                model.ramMonitoringJob!!.cancel()
                                            }
                                            model._saveState.value =
                                                SaveViewState.Success(path)
                                        }
                                    } else {
                                        if (model.ramMonitoringJob != null) {
                                            model.ramMonitoringJob!!.cancel()
                                        }
                                        model._saveState.value = SaveViewState.Cancel
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
