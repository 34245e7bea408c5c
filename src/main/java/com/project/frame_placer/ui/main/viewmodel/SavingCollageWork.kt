/*
 * Builds the final collage bitmap and hands it to storage. OpenCV resizes the main bitmap and the
 * overlay bitmap to the model's saving size. The overlay is then drawn over the main image on a
 * new bitmap, and a watermark is added when the model asks for one. The shared counter moves
 * forward after each stage to drive progress updates, and the same counter goes to the save
 * callback. A failure in setup, conversion, compositing or the save call goes to cleanup, which
 * reports the failure on the main thread.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import com.project.common.utils.getBitmapWithGlideCache

/**
 * The counter is a shared mutable step count, and totalSteps is the divisor that turns it into a
 * percentage.
 */
internal class SavingCollageWork(
    private val model: FrameEditorViewModel,
    private val context: Context,
    private val mainBitmap: Bitmap,
    private val counter: Ref.IntRef,
    private val totalSteps: Int,
    private val overlayBitmap: Bitmap
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val width: Double
        val height: Double
        val targetSize: Size
        val sourceMat: Mat
        try {
            model.startMonitoringRAM(context)
            width = model.savingWidth.toDouble()
            height = model.savingHeight.toDouble()
            // OpenCV Size takes width first and then height.
            targetSize = Size(width, height)
            sourceMat = Mat()
        } catch (e: Exception) {
            cleanup()
            return
        }

        // Process main bitmap
        val destMat: Mat
        try {
            destMat = Mat()
            Utils.bitmapToMat(mainBitmap, sourceMat)
            // The image is resized to exactly the target width and height, so the aspect ratio is
            // not kept.
            Imgproc.resize(sourceMat, destMat, targetSize)
        } catch (e: Exception) {
            cleanup()
            return
        }

        val flag: Bitmap
        try {
            // Progress uses integer division, so a counter of 2 out of 7 steps posts 28.
            model._saveState.postValue(
                SaveViewState.UpdateProgress((counter.element * 100) / totalSteps)
            )
            counter.element++
            sourceMat.release()
            // The bitmap takes its size from the resized Mat, so it matches the target size.
            val resizedMain = Bitmap.createBitmap(destMat.cols(), destMat.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(destMat, resizedMain)

            // The source pixels now live in resizedMain, so the input bitmap can be freed.
            if (!mainBitmap.isRecycled) mainBitmap.recycle()
            destMat.release()

            model._saveState.postValue(
                SaveViewState.UpdateProgress((counter.element * 100) / totalSteps)
            )
            counter.element++

            if (!scope.isActive) return

            model._saveState.postValue(SaveViewState.UpdateProgressText("Enhancing your image"))
            val overlay = Mat()
            Utils.bitmapToMat(overlayBitmap, overlay)
            // The overlay is resized in place to the same target size, so it lines up pixel for
            // pixel with the main image.
            Imgproc.resize(overlay, overlay, targetSize)
            val enhancedWB = Bitmap.createBitmap(overlay.cols(), overlay.rows(), Bitmap.Config.ARGB_8888)
            Utils.matToBitmap(overlay, enhancedWB)
            overlay.release()

            if (!overlayBitmap.isRecycled) overlayBitmap.recycle()

            model._saveState.postValue(
                SaveViewState.UpdateProgress((counter.element * 100) / totalSteps)
            )
            counter.element++

            if (!scope.isActive) return

            flag = Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(flag)
            canvas.drawBitmap(resizedMain, 0f, 0f, null)
            // The overlay is drawn second so it sits on top, and its transparent pixels let the
            // main image show through.
            canvas.drawBitmap(enhancedWB, 0f, 0f, null)
            if (!resizedMain.isRecycled) resizedMain.recycle()
            if (!enhancedWB.isRecycled) enhancedWB.recycle()

            model._saveState.postValue(
                SaveViewState.UpdateProgress((counter.element * 100) / totalSteps)
            )
            counter.element++
        } catch (e: Exception) {
            cleanup()
            return
        }

        // This checks the model's savingJob rather than the scope passed in.
        if (model.savingJob?.isActive != true) return

        if (!model.removeWaterMark && model.waterMarkAsset != 0) {
            try {
                val finalCanvas = Canvas(flag)

                // The coroutine suspends until the Glide callback delivers the bitmap or null.
                val waterMark = suspendCancellableCoroutine<Bitmap?> { cont ->
                    getBitmapWithGlideCache(context, model.waterMarkAsset) { bitmap ->
                        cont.resume(bitmap)
                    }
                }

                // Square outputs get the watermark centred at the bottom, others at the bottom-right corner
                waterMark?.let {
                    // For a 1000x1000 output and a 200-pixel-wide mark, left is 400. For a
                    // 1200x800 output, left is 1000.
                    val scaledWidth = if (flag.width == flag.height)
                        flag.width / 2 - it.width / 2
                    else
                        flag.width - it.width

                    val adjustedLeft = scaledWidth
                    val adjustedTop = (flag.height - it.height)

                    finalCanvas.drawBitmap(it, adjustedLeft.toFloat(), adjustedTop.toFloat(), null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("error", "savingBlend: ", e)
            }
        }

        try {
            // The save callback continues with the same counter and totalSteps.
            val onSaved = FrameEditorViewModelSavingCollageLambda2(model, counter, totalSteps, flag, scope, context)
            // A File result becomes its absolute path, a String passes through unchanged, and
            // anything else becomes null.
            model.editorRepository.saveMediaToStorage(flag, context) { result ->
                onSaved(if (result is java.io.File) result.absolutePath else result as? String)
            }
        } catch (e: Exception) {
            cleanup()
        }
    }

    private suspend fun cleanup() {
        // savingCollageFailed runs on the main thread.
        withContext(Dispatchers.Main) {
            model.savingCollageFailed(context)
        }
    }
}
