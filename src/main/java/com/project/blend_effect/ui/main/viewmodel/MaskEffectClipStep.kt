/*
 * Finishes the mask-effect composition once a clip effect bitmap arrives. It is invoked as a
 * callback with that bitmap and does all its work in coroutines launched on model.applyBlendJob
 * with Dispatchers.IO. The background-removed user image is loaded at frame size, masked by the
 * clip's alpha with DST_IN, optionally desaturated, and drawn over bgBitmap on a canvas of the
 * model's current size. Two CountDownLatch stages then hand that same canvas to
 * MaskOverlayCallback and MaskFullCanvasCallback, one after the other, before saveBitmap receives
 * the result. A missing input is reported through model.updateErrorForBgRemove instead of being
 * drawn.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log

import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.getBitmapWithGlideCache

/**
 * The constructor fixes everything for one composition: the frame slot in image, the background
 * bitmap and the matrix that maps it into the full canvas. The Bitmap passed to invoke is the only
 * per-call input.
 */
internal class MaskEffectClipStep(
    private val model: BlendEffectViewModel,
    private val image: FrameViewState.UpdateImage,
    private val context: Context,
    private val bgBitmap: Bitmap,
    private val matrixForBgAccordingToFrame: Matrix
) :
    Function1<Bitmap?, Unit> {

    /**
     * Returns at once and leaves the work to the launched coroutine. When applyBlendJob is null,
     * nothing is launched at this level.
     */
    override fun invoke(clipEffectBitmap: Bitmap?) {
        Log.i(
            "TAG",
            "applyMaskEffectOnUserImage: step clipEffectBitmap  before ",
        )
        model.applyBlendJob?.launch(Dispatchers.IO) {
            if (clipEffectBitmap != null) {
                Log.i(
                    "TAG",
                    "applyMaskEffectOnUserImage: step clipEffectBitmap  complete ",
                )

                val frameSize = Pair(image.width, image.height)
                // Computed once and reused by both the DST_IN draw and MaskOverlayCallback, so
                // both place the clip the same way inside the frame.
                val calculateFitScaleMatrixForClip = Utils.calculateFitScaleMatrix(
                    frameSize,
                    clipEffectBitmap.width,
                    clipEffectBitmap.height
                )

                model.updateCounterAndViewState()

                // The user image is requested at frame size. The error path below is reached when
                // there is no background-removed image.
                model.imageBgRemovedBitmap?.let {
                    getBitmapWithGlideCache(
                        this@MaskEffectClipStep.context, it, Pair(image.width, image.height)
                    ) { userImageBitmap: Bitmap? ->
                        if (userImageBitmap != null) {
                            Log.i(
                                "TAG",
                                "applyMaskEffectOnUserImage: step userImageBitmap "
                            )
                            model.updateCounterAndViewState()
                            // Drawing runs in a new coroutine launched on the same applyBlendJob,
                            // so the isActive checks below observe that job.
                            model.applyBlendJob?.launch(Dispatchers.IO) {
                                val matrixForUserImageBitmap = Utils.calculateAdjustViewBoundScaleMatrix(
                                    Pair(image.width, image.height),
                                    userImageBitmap.width,
                                    userImageBitmap.height
                                )

                                // The intermediate bitmap has the frame's size, not the canvas
                                // size, and is later drawn at image.x and image.y.
                                val userImageWithClipBitmap = Bitmap.createBitmap(
                                    image.width,
                                    image.height,
                                    Bitmap.Config.ARGB_8888
                                )

                                model.updateCounterAndViewState()

                                val userImageCanvas = Canvas(userImageWithClipBitmap)
                                val filrerPaint = Paint().apply {
                                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                                }

                                // With isUserImgBlack, saturation 0 turns each pixel grey. A null
                                // paint draws the image unchanged.
                                val colorFilterPaint = if (model.isUserImgBlack) {
                                    Paint().apply {
                                        val colorMatrix = ColorMatrix().apply { setSaturation(0f) }
                                        colorFilter = ColorMatrixColorFilter(colorMatrix)
                                    }
                                } else null

                                model.updateCounterAndViewState()

                                // The order matters. The user image is drawn first as the
                                // destination, then the clip is drawn with DST_IN, which keeps
                                // destination pixels scaled by the clip's alpha. Clip alpha 0
                                // gives a transparent pixel, 255 leaves it unchanged, and 128
                                // leaves about half the original alpha.
                                userImageCanvas.drawBitmap(
                                    userImageBitmap,
                                    matrixForUserImageBitmap,
                                    colorFilterPaint
                                )
                                userImageCanvas.drawBitmap(
                                    clipEffectBitmap,
                                    calculateFitScaleMatrixForClip,
                                    filrerPaint
                                )

                                // Stops before the full-size canvas is allocated if the job has
                                // been cancelled.
                                if (model.applyBlendJob?.isActive?.not() == true) {
                                    return@launch
                                }

                                // The final canvas uses the model's current size. The background
                                // is drawn first so that every later layer lands on top of it.
                                val finalCompositeBitmap = Bitmap.createBitmap(
                                    model.currentWidth,
                                    model.currentHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val finalCanvas = Canvas(finalCompositeBitmap)
                                finalCanvas.drawBitmap(
                                    bgBitmap,
                                    matrixForBgAccordingToFrame,
                                    null
                                )

                                model.updateCounterAndViewState()

                                finalCanvas.drawBitmap(
                                    userImageWithClipBitmap,
                                    image.x,
                                    image.y,
                                    null
                                )

                                // The masked copy is no longer needed once it has been drawn into
                                // the final canvas.
                                if (userImageWithClipBitmap.isRecycled.not()) {
                                    userImageWithClipBitmap.recycle()
                                }

                                if (model.applyBlendJob?.isActive?.not() == true) {
                                    return@launch
                                }

                                // This latch makes the overlay stage finish before the full-canvas
                                // stage starts. MaskOverlayCallback receives the latch and
                                // finalCanvas. When isBlendClip is false, the latch is counted
                                // down immediately, so await returns at once.
                                val countDownLatch = CountDownLatch(1)
                                if (model.isBlendClip) {
                                    getBitmapWithGlideCache(
                                        this@MaskEffectClipStep.context,
                                        model.overlayEffectPath,
                                        Pair(model.currentWidth, model.currentHeight),
                                        MaskOverlayCallback(
                                            model,
                                            image,
                                            clipEffectBitmap,
                                            calculateFitScaleMatrixForClip,
                                            countDownLatch,
                                            finalCanvas
                                        )
                                    )
                                } else {
                                    model.updateCounterAndViewState()
                                    countDownLatch.countDown()
                                }
                                withContext(Dispatchers.IO) {
                                    try {
                                        countDownLatch.await()
                                    } catch (e: Throwable) {
                                        // failure while waiting is ignored; composition goes on
                                    }

                                    model.updateCounterAndViewState()
                                    // A second latch follows the same pattern for the full-canvas
                                    // effect, so that layer is drawn after the overlay.
                                    val countDownLatch2 = CountDownLatch(1)

                                    // With isOverlayExist, the full-canvas effect is loaded at
                                    // canvas size and drawn by MaskFullCanvasCallback onto the
                                    // shared finalCanvas.
                                    if (model.isOverlayExist) {
                                        getBitmapWithGlideCache(
                                            this@MaskEffectClipStep.context,
                                            model.fullCanvasEffectPath,
                                            Pair(model.currentWidth, model.currentHeight),
                                            MaskFullCanvasCallback(model, finalCanvas, countDownLatch2)
                                        )
                                    } else {
                                        model.updateCounterAndViewState()
                                        countDownLatch2.countDown()
                                    }

                                    withContext(Dispatchers.IO) {
                                        try {
                                            countDownLatch2.await()
                                        } catch (e: Throwable) {
                                            // failure while waiting is ignored; composition goes on
                                        }
                                        // Saving happens only after both latches are released, so
                                        // the saved bitmap holds every layer drawn so far.
                                        saveBitmap(context, model, finalCompositeBitmap)
                                    }
                                }
                            } ?: run {
                                // Reached when applyBlendJob is null at this point, making launch
                                // return null.
                                model.updateErrorForBgRemove()
                            }
                        } else {
                            // The user image could not be loaded.
                            model.updateErrorForBgRemove()
                        }
                    }
                } ?: model.updateErrorForBgRemove()
            } else {
                // A null clip bitmap ends the step with the same error as a failed background
                // removal.
                model.updateErrorForBgRemove()
            }
        }
    }
}
