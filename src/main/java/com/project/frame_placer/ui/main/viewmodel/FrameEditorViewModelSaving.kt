/*
 * Builds the saved image by drawing each photo from savingModelList onto one off-screen bitmap of
 * savingWidth by savingHeight. Entries are paired with imageEnhancedPath by index. Each photo goes
 * through its own matrix onto a white bitmap of its percent size, is cut by an optional mask,
 * resized with OpenCV, then rotated and placed on the shared canvas. After the last photo, a Glide
 * load of filePath adds the frame, the overlay and the watermark asynchronously. Progress is
 * counted against paths plus three steps. Failures publish Error on the main thread and cancel
 * ramMonitoringJob.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.project.common.model.SavingModel
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

internal suspend fun FrameEditorViewModel.saving(
    context: Context,
    savingModelList: List<SavingModel>
) {
    try {
        // Any previous RAM monitor is cancelled first, so only one runs during this save.
        ramMonitoringJob?.cancel()
        startMonitoringRAM(context)

        val scaledWidth = savingWidth
        val scaledHeight = savingHeight
        val scaledSize = Size(scaledWidth.toDouble(), scaledHeight.toDouble())

        val widthF = scaledWidth.toFloat()
        val heightF = scaledHeight.toFloat()

        // A zero or negative size would make Bitmap.createBitmap throw, so the function returns
        // without changing the save state.
        if (heightF <= 0F || widthF <= 0F) return

        val scaledBitmap =
            Bitmap.createBitmap(
                widthF.roundToInt(),
                heightF.roundToInt(),
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(scaledBitmap)
        // Total step count is one per path plus three: for example, two photos give 5, and
        // progress starts at 1 of 5.
        val scaledStickerCount = imageEnhancedPath.size + 3

        var completedStickerProcess = 1
        withContext(Dispatchers.Main) { updateSavingProgress(completedStickerProcess, scaledStickerCount) }

        for ((stickerIndex, stickerPath) in imageEnhancedPath.withIndex()) {
            // A cancelled or missing savingJob stops the loop quietly, without publishing any
            // state.
            if (savingJob?.isActive != true) return
            // Paths with no matching model at the same index are skipped.
            if (stickerIndex >= savingModelList.size || stickerIndex < 0) continue

            val savingModel = savingModelList[stickerIndex]

            val localMatrix = Matrix()
            // Sizes are fractions of the output: a percentWidth of 0.5 with a width of 1080 gives
            // 540 px.
            val stickerPercentWidth = savingModel.percentWidth * widthF
            val stickerPercentHeight = savingModel.percentHeight * heightF

            localMatrix.reset()
            localMatrix.setValues(savingModel.floatArray)

            val localConvertBitmap =
                Bitmap.createBitmap(
                    stickerPercentWidth.roundToInt(),
                    stickerPercentHeight.roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
            val localConvertedCanvas = Canvas(localConvertBitmap)
            val stickerBitmap = savingModel.drawable?.toBitmap()
            val paint = Paint().also { paint -> paint.colorFilter = savingModel.colorFilter }

            val maxPaint = Paint().apply { color = Color.WHITE }
            // The white fill means every area the drawable does not cover ends up white rather
            // than transparent before masking.
            localConvertedCanvas.drawPaint(maxPaint)

            stickerBitmap?.let { sticker ->
                localConvertedCanvas.drawBitmap(sticker, localMatrix, paint)
            }

            val maskBitmap = savingModel.maskBitmap
            if (maskBitmap != null) {
                // Any failure while masking is swallowed, and the photo is then used unmasked.
                runCatching {
                    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        // DST_IN keeps the already drawn pixels only where the mask has alpha, and
                        // clears the rest.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    }

                    val scaledMask =
                        Utils.calculateFitScaleMatrix(
                            stickerPercentWidth.roundToInt(),
                            stickerPercentHeight.roundToInt(),
                            maskBitmap.width,
                            maskBitmap.height
                        )

                    localConvertedCanvas.drawBitmap(maskBitmap, scaledMask, maskPaint)
                }
            }

            val targetX = savingModel.percentX * widthF
            val targetY = savingModel.percentY * heightF

            val src = Mat()
            val dst = Mat()

            // The Mat takes the RGBA pixels of the bitmap; src is freed right after the resize to
            // release native memory early.
            org.opencv.android.Utils.bitmapToMat(localConvertBitmap, src)
            Imgproc.resize(
                src, dst,
                Size(
                    stickerPercentWidth.toDouble(),
                    stickerPercentHeight.toDouble()
                )
            )
            src.release()

            // Skip this sticker when the resized bitmap cannot be allocated; on the last one the
            // save ends with an error.
            val resizedBitmap = try {
                Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888)
            } catch (e: OutOfMemoryError) {
                dst.release()
                if (!localConvertBitmap.isRecycled) localConvertBitmap.recycle()
                if (stickerIndex + 1 == imageEnhancedPath.size) {
                    withContext(Dispatchers.Main) {
                        ramMonitoringJob?.cancel()
                        _saveState.value = SaveViewState.Error(
                            context.getString(R.string.failed_to_save_image)
                        )
                    }
                    return
                }
                continue
            }

            org.opencv.android.Utils.matToBitmap(dst, resizedBitmap)
            dst.release()

            // The rotation is applied first, about the bitmap's own top-left corner, so the later
            // translation moves the rotated result to the target point unrotated.
            val matrix = Matrix().apply {
                postRotate(savingModel.rotation, 0f, 0f)
                postTranslate(targetX, targetY)
            }

            canvas.drawBitmap(resizedBitmap, matrix, null)

            if (!resizedBitmap.isRecycled) resizedBitmap.recycle()
            if (!localConvertBitmap.isRecycled) localConvertBitmap.recycle()

            // Checked again after drawing, so a cancelled job reports no further progress.
            if (savingJob?.isActive != true) return

            completedStickerProcess++
            if (stickerIndex + 1 != imageEnhancedPath.size) {
                withContext(Dispatchers.Main) { updateSavingStep(scaledStickerCount, completedStickerProcess) }
            } else {
                // Only the last photo starts the final pass; the Glide load runs asynchronously,
                // so this function returns before the frame and watermark are drawn, and canvas
                // and scaledBitmap stay in use by the callback.
                val glideRequest = Glide.with(context).asBitmap().load(filePath)

                val glideTarget = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        // The watermarks are drawn onto the shared canvas only after Glide
                        // delivers its result.
                        // The frame overlay goes over the photos, stretched to the output size.
                        canvas.drawBitmap(resource, null, Rect(0, 0, scaledWidth, scaledHeight), null)
                        // The stickers and texts, as drawn over the frame.
                        savingModel.overlayBitmap?.let {
                            canvas.drawBitmap(it, null, Rect(0, 0, scaledWidth, scaledHeight), null)
                        }
                        // The watermark bitmap is passed to addImageWaterMark together with the
                        // shared canvas, the output bitmap, the step total and the output size.
                        addWaterMark(context, scaledSize) { waterMarkBitmap ->
                            addImageWaterMark(
                                context, canvas, scaledBitmap, scaledStickerCount, waterMarkBitmap, scaledWidth, scaledHeight
                            )
                        }
                    }

                    // Nothing from the loaded resource is kept, so there is nothing to release
                    // here.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // A frame that cannot be loaded ends the save with the generic failed-to-save
                    // error.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        _saveState.value = SaveViewState.Error(
                            context.getString(R.string.failed_to_save_image)
                        )
                    }
                }
                glideRequest.into(glideTarget)
            }
        }
    } catch (e: Exception) {
        // The error is published on Main because setting _saveState.value directly must happen on
        // the main thread.
        withContext(Dispatchers.Main) {
            ramMonitoringJob?.cancel()
            _saveState.value = SaveViewState.Error(
                context.getString(R.string.failed_to_save_image)
            )
        }
    }
}
