/*
 * Draws an optional overlay and an optional watermark onto the caller's canvas, then saves the
 * bitmap and publishes the returned path on the main thread. The caller passes the canvas and the
 * bitmap, and each call draws onto that canvas before saving the bitmap. The shared savingJob is
 * checked between steps, and an inactive or null job stops the work. currentProgress is a counter
 * that goes up by one on each call. Progress is reported both before and after the counter is
 * incremented.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import com.project.common.model.SavingModel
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

suspend fun AiEnhancerViewModel.savingBlend(
    savingModel: SavingModel,
    currentProgress: Ref.IntRef,
    bitmap: Bitmap,
    context: Context,
    totalBlended: Int,
    outputSize: Size,
    canvas: Canvas
) {
    if(savingJob?.isActive != true)
        return
    withContext(Dispatchers.Main) {
        updateSaveProgress(currentProgress, totalBlended)
    }

    // When there is no overlay, the code skips straight to the progress increment and the
    // watermark step.
    savingModel.overlayBitmap?.let { overlayBitmap ->

        val overlayMat = Mat()
        val resizedOverlay = Mat()
        Utils.bitmapToMat(overlayBitmap, overlayMat)
        // Both Mats hold native memory that the garbage collector does not free, so they are
        // released before the early return.
        if(savingJob?.isActive != true) {
            overlayMat.release()
            resizedOverlay.release()
            return
        }

        // The overlay is scaled to outputSize so that drawing it at 0,0 covers that area of the
        // canvas.
        Imgproc.resize(overlayMat, resizedOverlay, outputSize)
        overlayMat.release()

        val resizedBitmap =
            Bitmap.createBitmap(resizedOverlay.cols(), resizedOverlay.rows(), Bitmap.Config.ARGB_8888).also {
                Utils.matToBitmap(resizedOverlay, it)
                resizedOverlay.release()

            }
        canvas.drawBitmap(resizedBitmap, 0f, 0f, null)
        if (!resizedBitmap.isRecycled){
            resizedBitmap.recycle()
        }

        // The overlay bitmap taken from savingModel is recycled here, so the caller must not reuse
        // it after this call.
        if (!overlayBitmap.isRecycled){
            overlayBitmap.recycle()

        }
    }

    // For example, with totalBlended 4, the counter going from 1 to 2 moves the reported progress
    // from 25 to 50.
    currentProgress.element += 1
    withContext(Dispatchers.Main) {
        updateSaveProgress(currentProgress, totalBlended)
    }


    if (!removeWaterMark && waterMarkAsset != 0) {
        try {

            // Suspends until the Glide callback delivers the watermark bitmap, or null if it fails
            // to load.
            val watermark = suspendCancellableCoroutine<Bitmap?> { continuation ->
                getBitmapWithGlideCache(context, waterMarkAsset) { loaded ->
                    if (loaded != null) {
                        continuation.resume(loaded)
                    } else {
                        continuation.resume(null)
                    }
                }
            }

            if (watermark != null) {
                // A square bitmap gets a centred watermark, and any other shape gets a
                // right-aligned one. For example, with a width of 1000 and a watermark 200 wide, x
                // is 400 when square and 800 otherwise.
                val watermarkX = if (bitmap.width == bitmap.height) {
                    bitmap.width / 2 - watermark.width / 2
                } else {
                    bitmap.width - watermark.width
                }
                val watermarkXAsFloat = watermarkX.toFloat()
                val watermarkY = (bitmap.height- watermark.height).toFloat()
                canvas.drawBitmap(watermark, watermarkXAsFloat, watermarkY, null)
            }
        }
        catch (e: Exception) {
            Log.e("error", "savingBlend: ",e )
        }
    }

    // This is the final cancellation check, and the bitmap is recycled because it will not be
    // saved.
    if(savingJob?.isActive != true) {
        if (!bitmap.isRecycled) {
            bitmap.recycle()

        }
        return
    }

    // After saving, the callback recycles the bitmap and then launches publishing as a child of
    // savingJob.
    editorRepository.saveMediaToStorage(
        bitmap,
        context
    ) { path ->
        if (!bitmap.isRecycled) {
            bitmap.recycle()

        }

        if(savingJob?.isActive != true) return@saveMediaToStorage
        savingJob?.launch(Dispatchers.Main) {
            publishSavedImage(
                path as String?,
                this@savingBlend,
                context, currentProgress, totalBlended
            )
        }
    }

}
