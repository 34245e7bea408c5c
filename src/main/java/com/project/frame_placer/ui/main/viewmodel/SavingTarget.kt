/*
 * Takes the base image from a Glide load and builds the saved picture off the main thread. The
 * base image and any overlay are resized with OpenCV to outputSize and drawn onto canvas, a
 * watermark may be added, and then outBitmap is written to storage. The work runs as a child of
 * model.savingJob, and the job's state is checked between costly steps so that a cancelled save
 * stops early.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.project.common.model.SavingModel
import com.project.common.utils.getBitmapWithGlideCache
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.project.frame_placer.utils.saveMediaToStorage
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Recycles outBitmap after the storage write or when it finds the job inactive; canvas,
 * savingModel and the currentProgress counter are shared with the caller.
 */
class SavingTarget(
    private val model: FrameEditorViewModel,
    private val outputSize: Size,
    private val canvas: Canvas,
    private val savingModel: SavingModel,
    private val currentProgress: Ref.IntRef,
    private val outBitmap: Bitmap,
    private val context: Context,
    private val total: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        // If savingJob is null, nothing runs and no save or error is ever reported.
        model.savingJob?.launch(Dispatchers.IO) {
            try {
                if (model.savingJob?.isActive == true) {

                    val mat = Mat()
                    val resizedMat = Mat()

                    Utils.bitmapToMat(resource, mat)
                    // Resizing to outputSize ignores aspect ratio, so a 500x500 image saved at
                    // 1080x1920 is stretched to fill it.
                    Imgproc.resize(mat, resizedMat, outputSize)

                    // Checked again after the costly resize; on cancel, both Mats and outBitmap
                    // are freed because no later step will use them.
                    if (model.savingJob?.isActive != true) {
                        mat.release()
                        resizedMat.release()
                        if (!outBitmap.isRecycled) {
                            outBitmap.recycle()
                        }
                        return@launch
                    }

                    val resizedBitmap =
                        Bitmap.createBitmap(resizedMat.cols(), resizedMat.rows(), Bitmap.Config.ARGB_8888)
                    Utils.matToBitmap(resizedMat, resizedBitmap)
                    // Mats hold native memory, so they are released by hand as soon as their
                    // pixels are copied out.
                    mat.release()
                    resizedMat.release()

                    canvas.drawBitmap(resizedBitmap, 0f, 0f, null)

                    if (!resizedBitmap.isRecycled) {
                        resizedBitmap.recycle()
                    }

                    withContext(Dispatchers.Main) {
                        // Called before currentProgress is incremented, so it sees only the steps
                        // already finished.
                        reportProgress(model, currentProgress, total)
                    }

                    // Draw overlay bitmap
                    savingModel.overlayBitmap?.also { overlayBitmap ->

                        val mat = Mat()
                        val resizedMat = Mat()

                        Utils.bitmapToMat(overlayBitmap, mat)

                        // Cancel check before the overlay resize, freeing the Mats and outBitmap
                        // as above.
                        if (model.savingJob?.isActive != true) {
                            mat.release()
                            resizedMat.release()
                            if (!outBitmap.isRecycled) {
                                outBitmap.recycle()
                            }
                            return@launch
                        }

                        Imgproc.resize(mat, resizedMat, outputSize)
                        mat.release()

                        Bitmap.createBitmap(resizedMat.cols(), resizedMat.rows(), Bitmap.Config.ARGB_8888)
                            .also {
                                Utils.matToBitmap(resizedMat, it)
                                resizedMat.release()
                                canvas.drawBitmap(it, 0f, 0f, null)

                                if (!it.isRecycled) {
                                    it.recycle()
                                }
                            }


                        // The overlay is recycled after drawing, so savingModel.overlayBitmap
                        // cannot be drawn again.
                        if (!overlayBitmap.isRecycled) {
                            overlayBitmap.recycle()
                        }
                    }

                    // One increment per call covers both the base image and the overlay, even when
                    // there is no overlay.
                    currentProgress.element++
                    withContext(Dispatchers.Main) {
                        reportOverlayProgress(model, currentProgress, total)
                    }

                    Log.d("onResourceReady", "onResourceReady: $outBitmap")


                    // A watermark is drawn only when removal is off and an asset id is set; zero
                    // means no asset.
                    if (!model.removeWaterMark && model.waterMarkAsset != 0) {
                        try {
                            // Suspends until the Glide cache callback delivers the bitmap; a null
                            // result skips drawing.
                            val waterMarkBitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
                                getBitmapWithGlideCache(
                                    context, model.waterMarkAsset
                                ) { bitmap ->
                                    if (bitmap != null) {
                                        continuation.resume(bitmap)
                                    } else {
                                        continuation.resume(null)
                                    }
                                }
                            }
                            if (waterMarkBitmap != null) {
                                // Square outputs centre the watermark and others pin it right;
                                // both place it on the bottom edge. For example, a 1080x1080
                                // output with a 200x80 mark gives x 440, y 1000, while 1080x1920
                                // gives x 880, y 1840.
                                val xOffset =
                                    if (outBitmap.width == outBitmap.height) outBitmap.width / 2 - waterMarkBitmap.width / 2 else outBitmap.width - waterMarkBitmap.width
                                val yOffset = outBitmap.height - waterMarkBitmap.height
                                canvas.drawBitmap(
                                    waterMarkBitmap, xOffset.toFloat(), yOffset.toFloat(), null
                                )
                            }

                        } catch (e: Exception) {
                            // Watermark errors are only logged, so the image is still saved
                            // without it.
                            Log.e("error", "savingBlend: ", e)
                        }
                    }

                    if (model.savingJob?.isActive == true) {
                        // outBitmap is recycled inside this callback after the write, so nothing
                        // after this call may use it.
                        saveMediaToStorage(
                            outBitmap, context
                        ) { uri ->
                            if (!outBitmap.isRecycled) {
                                outBitmap.recycle()
                            }

                            // finishSaving runs on the main thread, and only if the job is still
                            // active after the write.
                            if (model.savingJob?.isActive == true) {
                                model.savingJob?.launch(Dispatchers.Main) {
                                    finishSaving(
                                        uri, model, context, currentProgress, total
                                    )
                                }

                            }

                        }

                    } else {
                        // The job was cancelled after drawing, so nothing is saved and outBitmap
                        // is freed.
                        if (!outBitmap.isRecycled) {
                            outBitmap.recycle()
                        }
                    }
                }

            } catch (e: Exception) {

                // Any exception stops RAM monitoring and posts the failed-to-save error on the
                // main thread.
                withContext(Dispatchers.Main) {
                    model.ramMonitoringJob?.cancel()
                    model._saveState.value = SaveViewState.Error(
                        context.getString(R.string.failed_to_save_image)
                    )
                }
            }

        }


    }

    /**
     * Glide clearing the load triggers no action here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
