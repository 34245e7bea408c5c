/*
 * Saves a picture-in-picture image: the masked bitmap is blurred with a kernel derived from alpha,
 * scaled to the saving size and drawn as the background of the output bitmap. Each enhanced path
 * that has a matching SavingModel gets its drawable rendered into a buffer, which is resized,
 * rotated, translated and drawn on top. For each of these, the cut bitmap is blurred and resized,
 * and the rest of the work goes to FrameEditorViewModelSavingPipCoroutine on the saving job,
 * sharing the canvas, output and progress counter. The savingJob state is checked between heavy
 * steps, and any exception is reported through FrameEditorViewModelSavingPipError on the main
 * thread.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import com.project.common.model.SavingModel
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

internal suspend fun FrameEditorViewModel.savingPip(
    context: Context,
    alpha: Float,
    maskedBitmap: Bitmap?,
    savingModelList: List<SavingModel>,
    cutBitmap: Bitmap,
) {
    try {
        startMonitoringRAM(context)

        val scaleSize = Size(savingWidth.toDouble(), savingHeight.toDouble())
        val output = createBitmap(savingWidth, savingHeight)
        val canvas = Canvas(output)

        val blurMat = Mat()
        val tempResize = Mat()

        // Alpha is scaled by 25 and truncated, so alpha 0.5 gives 12, which is bumped to 13 below,
        // and any alpha under 0.04 gives 0, which skips blurring.
        val blurKernelSize = (alpha * 25).toInt()
        var kernel = blurKernelSize

        Utils.bitmapToMat(maskedBitmap, blurMat)
        if (kernel != 0) {
            // Gaussian blur needs an odd kernel size
            if (kernel % 2 == 0) {
                kernel++
            }
            kernel.let {
                Imgproc.GaussianBlur(
                    blurMat,
                    blurMat,
                    Size(kernel.toDouble(), kernel.toDouble()),
                    0.0
                )
            }
        }
        // Stops if the saving job is null or cancelled, for example by the RAM monitor, and
        // releases both Mats so their native memory is freed.
        if (savingJob?.isActive != true) {
            blurMat.release()
            tempResize.release()
            return
        }

        // The result is savingWidth by savingHeight, the same size as output, so both scale
        // factors below come out as 1.0.
        Imgproc.resize(blurMat, tempResize, scaleSize)
        val updatedBitmap = createBitmap(tempResize.cols(), tempResize.rows())
        Utils.matToBitmap(tempResize, updatedBitmap)
        blurMat.release()
        tempResize.release()

        // resize enhanced image
        val xScaleFactor = output.width.toFloat() / updatedBitmap.width.toFloat()
        val yScaleFactor = output.height.toFloat() / updatedBitmap.height.toFloat()

        val scaleMatrix = Matrix().apply {
            setScale(xScaleFactor, yScaleFactor)
        }
        canvas.drawBitmap(updatedBitmap, scaleMatrix, null)
        if (!updatedBitmap.isRecycled) {
            updatedBitmap.recycle()
        }


        // The total is the number of enhanced paths plus three, so two paths give 5 steps. The
        // counter is an IntRef so the launched coroutines can advance the same value.
        val totalSteps = imageEnhancedPath.size + 3
        val currentProgress = Ref.IntRef().apply {
            element = 1
        }
        withContext(Dispatchers.Main) {
            SavingPipProgress(this@savingPip, currentProgress, totalSteps)(this)
        }

        imageEnhancedPath.forEachIndexed { index, it ->
            //check job is active or not
            if (savingJob?.isActive != true) return
            // Only indexes that have a matching model are drawn; extra paths are skipped.
            if (index < savingModelList.size && index >= 0) {
                val model = savingModelList[index]
                val matrix = Matrix()
                // Model percentages are fractions of the output size, so 0.5 on a 1080-pixel-wide
                // output gives 540 pixels.
                val picWidth = model.percentWidth * output.width
                val picHeight = model.percentHeight * output.height
                matrix.reset()
                // The model's float array becomes the matrix that places the drawable inside the
                // buffer.
                matrix.setValues(model.floatArray)

                val bufferBitmap = createBitmap(picWidth.roundToInt(), picHeight.roundToInt())
                val bitmapCanvas = Canvas(bufferBitmap)
                val paint = Paint()
                paint.colorFilter = model.colorFilter

                val clearMode = Paint()
                clearMode.color = Color.TRANSPARENT
                // Clears the buffer to transparent before the drawable is drawn, so uncovered
                // pixels stay see-through.
                bitmapCanvas.drawPaint(clearMode)
                val resource = model.drawable?.toBitmap()
                if (resource != null) {
                    bitmapCanvas.drawBitmap(resource, matrix, paint)
                }

                val picPosX = model.percentX * output.width
                val picPosY = model.percentY * output.height

                val mat = Mat()
                val temp = Mat()
                Utils.bitmapToMat(bufferBitmap, mat)
                val frameReSize = Size(picWidth.toDouble(), picHeight.toDouble())
                if (savingJob?.isActive != true) return
                Imgproc.resize(mat, temp, frameReSize)
                val bufferRescaled = createBitmap(temp.cols(), temp.rows())
                Utils.matToBitmap(temp, bufferRescaled)

                temp.release()
                mat.release()
                if (!bufferBitmap.isRecycled) {
                    bufferBitmap.recycle()
                }

                val matrixWithDrawable = Matrix()
                // The rotation pivots on the buffer's top-left corner, and the buffer is then
                // moved to its percent position, so the piece turns about its corner rather than
                // its centre.
                matrixWithDrawable.postRotate(model.rotation, 0f, 0f)
                matrixWithDrawable.postTranslate(picPosX, picPosY)
                canvas.drawBitmap(bufferRescaled, matrixWithDrawable, null)
                if (!bufferRescaled.isRecycled) {
                    bufferRescaled.recycle()
                }

                val blurredMat = Mat()
                val smallSize = Mat()
                Utils.bitmapToMat(cutBitmap, blurredMat)
                // Uses the same odd kernel as the background, so the cut bitmap and the background
                // get matching blur.
                if (kernel != 0) {
                    Imgproc.GaussianBlur(
                        blurredMat,
                        blurredMat,
                        Size(kernel.toDouble(), kernel.toDouble()),
                        0.0
                    )
                }
                Imgproc.resize(blurredMat, smallSize, scaleSize)
                val smallBitmap = createBitmap(smallSize.cols(), smallSize.rows())
                Utils.matToBitmap(smallSize, smallBitmap)

                blurredMat.release()
                smallSize.release()
                // The loop launches this child and does not wait for it, so the per-model
                // coroutines run on IO alongside later iterations.
                savingJob?.launch(Dispatchers.IO) {
                    FrameEditorViewModelSavingPipCoroutine(
                        canvas, smallBitmap, this@savingPip, output,
                        currentProgress, index, context, scaleSize, model, temp, totalSteps
                    )()
                }
            }
        }

    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            FrameEditorViewModelSavingPipError(this@savingPip, context)()
        }
    }
}
