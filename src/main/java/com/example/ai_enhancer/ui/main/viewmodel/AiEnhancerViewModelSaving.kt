/*
 * Resizes each user image in savingModelList to savingWidth by savingHeight with OpenCV and draws
 * it onto one shared canvas bitmap, so later images are drawn over earlier ones. Progress is
 * reported on the main thread after each image. The last path hands the shared bitmap and canvas
 * to finishSaving, launched inside savingJob. RAM monitoring is restarted before any work begins.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.project.common.model.SavingModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

suspend fun AiEnhancerViewModel.saving(context: Context, savingModelList: List<SavingModel>) {
    try {
        // Cancels any earlier monitoring job so that only the newly started one keeps running.
        ramMonitoringJob?.cancel()
        startMonitoringRAM(context)
        val outputSize = Size(savingWidth.toDouble(), savingHeight.toDouble())
        val outputWidth = savingWidth.toFloat()
        val outputHeight = savingHeight.toFloat()
        // Bitmap.createBitmap rejects a width or height of zero or less, so the save stops here
        // without reporting anything.
        if (outputHeight <= 0 || outputWidth <= 0) return
        val cloneBitmap = Bitmap.createBitmap(
            outputWidth.roundToInt(),
            outputHeight.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val cloneCanvas = Canvas(cloneBitmap)
        // There is one step per path plus three more. For example, 2 paths give 5 steps, and the
        // first update reports 1 of 5.
        val totalImage = imageEnhancedPath.size + 3
        var progress = 1
        withContext(Dispatchers.Main) {
            updateSavingStep(progress, totalImage)
        }
        // Indexes savingModelList in step with imageEnhancedPath; getOrNull skips paths that have
        // no matching model.
        var dirLocation = 0
        for (savingPath in imageEnhancedPath) {
            // A missing or cancelled savingJob ends the save quietly, with no error state.
            if (savingJob == null || !(savingJob?.isActive ?: false)) return
            val savingInfo = savingModelList.getOrNull(dirLocation)
            if (savingInfo != null) {
                val userImageBitmap = savingInfo.userImageBitmap
                if (userImageBitmap != null) {
                    val src = Mat()
                    val dst = Mat()
                    Utils.bitmapToMat(userImageBitmap, src)
                    // Resizing to the full output size lets the draw at 0,0 cover the whole
                    // canvas.
                    Imgproc.resize(src, dst, Size(outputWidth.toDouble(), outputHeight.toDouble()))
                    src.release()
                    // Without memory for the resized copy this image is skipped
                    val tempBitmap = try {
                        Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888)
                    } catch (e: OutOfMemoryError) {
                        dst.release()
                        // On the last path nothing else would finish the save, so it ends with
                        // the error.
                        if (dirLocation + 1 == imageEnhancedPath.size) {
                            withContext(Dispatchers.Main) {
                                handleSavingError(context)
                            }
                            return
                        }
                        dirLocation++
                        continue
                    }
                    Utils.matToBitmap(dst, tempBitmap)
                    dst.release()
                    // The source bitmap is not usable after this, even by other code that holds
                    // the saving model.
                    if (!userImageBitmap.isRecycled) userImageBitmap.recycle()
                    cloneCanvas.drawBitmap(tempBitmap, 0f, 0f, null)
                    if (!tempBitmap.isRecycled) tempBitmap.recycle()
                }
                if (savingJob == null || !(savingJob?.isActive ?: false)) return
                // Progress only grows for paths that have a saving model.
                progress++
                val currentDir = dirLocation
                // finishSaving runs as a child of savingJob on IO and is not awaited, so this
                // function returns before the save completes.
                if (currentDir + 1 == imageEnhancedPath.size) {
                    savingJob?.launch(Dispatchers.IO) {
                        finishSaving(
                            savingInfo, progress, cloneBitmap, context,
                            totalImage, outputSize, cloneCanvas
                        )
                    }
                } else {
                    // With 2 paths, the first image moves progress to 2 of 5.
                    withContext(Dispatchers.Main) {
                        updateSavingStep(progress, totalImage)
                    }
                }
            }
            dirLocation++
        }
    } catch (e: Exception) {
        // Any other exception ends the save with the error handler, run on the main thread.
        withContext(Dispatchers.Main) {
            handleSavingError(context)
        }
    }
}
