/*
 * Finishes the saved image on the IO dispatcher once the base picture has loaded. It resizes the
 * picture to outputSize through OpenCV and draws it at the canvas origin, then draws an optional
 * overlay and an optional watermark, and hands the finished bitmap to storage. Progress is
 * reported on the main thread after the base and after the overlay, and the shared counter is
 * raised once for the whole step. It releases the caller's Mat and recycles each bitmap it
 * creates, plus the overlay.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import com.project.common.model.SavingModel
import com.project.common.utils.getBitmapWithGlideCache
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.opencv.android.Utils as OpenCvUtils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

internal class FrameEditorViewModelSavingPipResourceReadyCoroutine(
    private val resource: Bitmap,
    private val model: FrameEditorViewModel,
    private val outputSize: Size,
    private val canvas: Canvas,
    private val thisApply: SavingModel,
    private val currentProgress: Ref.IntRef,
    private val outBitmap: Bitmap,
    private val resizeMatCropImg: Mat,
    private val context: Context,
    private val total: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cropImg = Mat()
        val resizeMatCropImg1 = Mat()
        OpenCvUtils.bitmapToMat(resource, cropImg)
        // Stop when the saving job is gone or no longer active
        if (model.savingJob?.isActive != true) {
            cropImg.release()
            resizeMatCropImg1.release()
            // The caller's Mat is released on this path as well as after the overlay, so it is
            // freed whether or not the save goes on.
            resizeMatCropImg.release()
            return
        }
        Imgproc.resize(cropImg, resizeMatCropImg1, outputSize)
        val newCropImg =
            Bitmap.createBitmap(resizeMatCropImg1.cols(), resizeMatCropImg1.rows(), Bitmap.Config.ARGB_8888)
        OpenCvUtils.matToBitmap(resizeMatCropImg1, newCropImg)
        cropImg.release()
        resizeMatCropImg1.release()
        // It is drawn unscaled at 0,0, so it covers the output only when outputSize matches the
        // canvas.
        canvas.drawBitmap(newCropImg, 0f, 0f, null)
        if (newCropImg.isRecycled.not()) newCropImg.recycle()
        // Progress is reported here without raising the counter; the counter goes up after the
        // overlay.
        withContext(Dispatchers.Main) {
            SavingPipProgress(model, currentProgress, total)(this)
        }
        thisApply.overlayBitmap?.let { overlayMat ->
            val oMatSubmitImg = Mat()
            val resizeOMatSubmitImg = Mat()
            OpenCvUtils.bitmapToMat(overlayMat, oMatSubmitImg)
            Imgproc.resize(
                oMatSubmitImg,
                resizeOMatSubmitImg,
                Size(model.savingWidth.toDouble(), model.savingHeight.toDouble())
            )
            oMatSubmitImg.release()
            val outputOImgSubmit = try {
                Bitmap.createBitmap(
                    resizeOMatSubmitImg.cols(),
                    resizeOMatSubmitImg.rows(),
                    Bitmap.Config.ARGB_8888
                )
            } catch (_: Exception) {
                // If the bitmap can't be created, invoke returns at once, so neither the watermark
                // nor finish runs.
                return
            }
            OpenCvUtils.matToBitmap(resizeOMatSubmitImg, outputOImgSubmit)
            resizeOMatSubmitImg.release()
            canvas.drawBitmap(outputOImgSubmit, 0f, 0f, null)
            if (outputOImgSubmit.isRecycled.not()) outputOImgSubmit.recycle()
            // The overlay held by the SavingModel is recycled too, so it can't be drawn again
            // later.
            if (overlayMat.isRecycled.not()) overlayMat.recycle()
        }
        currentProgress.element++
        withContext(Dispatchers.Main) {
            SavingPipProgress(model, currentProgress, total)(this)
        }
        Log.d("onResourceReady", "onResourceReady: $outBitmap")
        resizeMatCropImg.release()
        // With the watermark removed, or an asset id of 0, the image goes straight to storage.
        if (model.removeWaterMark || model.waterMarkAsset == 0) {
            finish(scope)
            return
        }
        try {
            // Suspends until the callback resumes the continuation with the loaded bitmap, which
            // may be null.
            val watermark: Bitmap? = suspendCancellableCoroutine { cont ->
                getBitmapWithGlideCache(context, model.waterMarkAsset, function = SavingPipWaterMarkCallback(cont))
            }
            watermark?.let {
                // Bottom centre for square output, bottom right otherwise
                val x: Int = if (outBitmap.width == outBitmap.height) {
                    // For a 1080x1080 output and a mark 200 wide, x = 540 - 100 = 440. For
                    // 1080x1920, x = 1080 - 200 = 880. The y value puts the mark's bottom edge on
                    // the output's bottom edge.
                    outBitmap.width / 2 - it.width / 2
                } else {
                    outBitmap.width - it.width
                }
                canvas.drawBitmap(
                    it,
                    x.toFloat(),
                    (outBitmap.height - it.height).toFloat(),
                    null
                )
            }
        } catch (e: Exception) {
            // A failed watermark load is only logged, and the image is still saved without it.
            Log.e("error", "savingBlend: ", e)
        }
        finish(scope)
    }

    /**
     * Nothing is saved once the scope is cancelled. SavingPipOutputCallback runs from the storage
     * callback with the saved file's path.
     */
    private suspend fun finish(scope: CoroutineScope) {
        if (scope.isActive) model.editorRepository.saveMediaToStorage(outBitmap, context) {
            // Any other result type gives a null path, the same value a failed base load passes.
            val path = when (it) {
                is File -> it.absolutePath
                is String -> it
                else -> null
            }
            SavingPipOutputCallback(outBitmap, model, context, currentProgress, total)(path)
        }
    }
}
