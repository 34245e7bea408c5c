/*
 * Draws one enhanced image onto the shared canvas, scaled to fill the output bitmap, and adds one
 * to the shared progress counter. After the last entry of imageEnhancedPath, it starts a Glide
 * load of the base picture at filePath. The target of that load carries on the save with the same
 * canvas, output bitmap, counter and total. For any earlier entry, it only reports progress on the
 * main thread, so callers must pass the index of this image.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.Glide
import com.project.common.model.SavingModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.core.Mat
import org.opencv.core.Size

internal class FrameEditorViewModelSavingPipCoroutine(
    private val canvas: Canvas,
    private val newCutBitmap: Bitmap,
    private val model: FrameEditorViewModel,
    private val outBitmap: Bitmap,
    private val currentProgress: Ref.IntRef,
    private val index: Int,
    private val context: Context,
    private val outputSize: Size,
    private val thisApply: SavingModel,
    private val resizeMatCropImg: Mat,
    private val total: Int,
) {
    suspend operator fun invoke() {
        val scaleX = newCutBitmap.width.toFloat()
        val scaleY = newCutBitmap.height.toFloat()
        val scaleX2 = outBitmap.width.toFloat()
        val scaleY2 = outBitmap.height.toFloat()
        val matrix = Matrix()
        // Each axis scales on its own: a 500x400 image drawn onto a 1000x800 output gives 2 by 2,
        // and differing aspect ratios are stretched.
        matrix.setScale(scaleX2 / scaleX, scaleY2 / scaleY)
        canvas.drawBitmap(newCutBitmap, matrix, null)
        if (newCutBitmap.isRecycled.not()) newCutBitmap.recycle()
        currentProgress.element++
        // After the last enhanced image, load the base picture to finish the output
        if (index + 1 == model.imageEnhancedPath.size) {
            Glide.with(context)
                .asBitmap()
                .load(model.filePath)
                .into(
                    FrameEditorViewModelSavingPipCustomTarget(
                        model,
                        outputSize,
                        canvas,
                        thisApply,
                        currentProgress,
                        outBitmap,
                        resizeMatCropImg,
                        context,
                        total
                    )
                )
        } else withContext(Dispatchers.Main) {
            SavingPipProgress(model, currentProgress, total)(this)
        }
    }
}
