/*
 * Builds the saved image: each entry of imageEnhancedPath is matched by index to a SavingModel,
 * whose user bitmap is scaled with OpenCV to savingWidth by savingHeight and drawn onto one shared
 * ARGB_8888 canvas. After the last entry, saveEnhancedImage runs under savingJob with that canvas
 * and bitmap. A RAM watcher runs alongside, progress is posted on the main thread, and failures
 * end in finishSaving.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.viewModelScope
import com.project.common.model.SavingModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

suspend fun PhotoEditorViewModel.saving(
    context: Context,
    savingModelList: List<SavingModel>
) {
    try {
        // Restart RAM monitoring
        ramMonitoringJob?.cancel()
        // Any earlier watcher is cancelled first so that only one runs per save; it lives in
        // viewModelScope, not under savingJob, so cancelling the save does not stop it.
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO) {
            startMonitoringRAM(context)
        }

        // targetSize goes unchanged to saveEnhancedImage, while width and height carry the same
        // dimensions as floats for the bitmap and the resize.
        val targetSize = Size(savingWidth.toDouble(), savingHeight.toDouble())
        val width = savingWidth.toFloat()
        val height = savingHeight.toFloat()

        // Return early if invalid dimensions
        if (width <= 0f || height <= 0f) return

        // Create the final bitmap
        val resultBitmap =
            Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Progress runs over path count plus 3 steps, starting at 1: with two paths, size is 5,
        // the first layer moves it to 2, and the second to 3, which is passed to saveEnhancedImage
        // together with size.
        val size = imageEnhancedPath.size + 3
        var partition = 1

        withContext(Dispatchers.Main) {
            setSavingProgress(partition, size)
        }

        // A plain return inside this inline lambda leaves saving entirely, while
        // return@forEachIndexed skips only one entry.
        imageEnhancedPath.forEachIndexed { index, _ ->
            // Stop when the saving job is no longer active
            if (savingJob?.isActive != true) return

            // Indices past the end of savingModelList skip both the layer and its progress step;
            // if the last index is skipped, saveEnhancedImage is never launched.
            if (index < 0 || index >= savingModelList.size || index < 0) return@forEachIndexed

            val savingModel = savingModelList[index]

            savingModel.userImageBitmap?.apply {
                // Resize and convert image bitmap to resultBitmap
                val src = Mat()
                val dst = Mat()
                Utils.bitmapToMat(this, src)
                // Every layer is stretched to the full output size whatever its aspect ratio, so
                // each draw at 0,0 covers the whole canvas and later layers paint over earlier
                // ones.
                Imgproc.resize(src, dst, Size(width.toDouble(), height.toDouble()))
                src.release()
                val bitmap: Bitmap
                try {
                    bitmap = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888)
                } catch (e: OutOfMemoryError) {
                    // A failure here ends saving with finishSaving.
                    dst.release()
                    withContext(Dispatchers.Main) {
                        finishSaving(context)
                    }
                    return
                }
                Utils.matToBitmap(dst, bitmap)
                dst.release()

                // Recycle the original bitmap if it's not already recycled
                if (!isRecycled) {
                    // The model's source bitmap is recycled here, so it cannot be drawn again
                    // after this save.
                    recycle()
                }

                canvas.drawBitmap(bitmap, 0f, 0f, null)

                // Recycle the scaled bitmap
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }

            // Check if we should continue before updating progress
            if (savingJob?.isActive != true) return

            // Update progress
            partition++

            if (index + 1 != imageEnhancedPath.size) {
                withContext(Dispatchers.Main) {
                    setSavingProgress(partition, size)
                }
            } else {
                // Only process bitmap saving when we're the last task
                savingJob?.launch(Dispatchers.IO) {

                    try {
                        saveEnhancedImage(
                            savingModel,
                            partition,
                            resultBitmap,
                            context,
                            size,
                            targetSize,
                            canvas
                        )

                    } catch (e: Exception) {
                        // Stop all jobs if one fails
                        savingJob?.cancel()
                        withContext(Dispatchers.Main) {
                            finishSaving(context)
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            finishSaving(context)
        }
    }
}
