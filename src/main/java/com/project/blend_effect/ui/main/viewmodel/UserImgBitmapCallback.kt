/*
 * Composes a background-removed photo once the user's bitmap arrives. A non-null bitmap starts IO
 * work on the view model's applyBlendJob. That work draws the scaled user image into an
 * image-sized layer. If the image is black and white, the layer goes to BlackUserImageCallback.
 * Otherwise the code loads the foreground, places the layer and foreground on a currentWidth ×
 * currentHeight canvas, and may add an overlay. It waits on a latch, then sends
 * SaveBgRemovedImageWithEffect, calling updateCounterAndViewState between steps to report
 * progress.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Log
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.getBitmapWithGlideCache

/**
 * Implements the function type (Bitmap?) -> Unit, so an instance can be passed wherever a
 * bitmap-loading lambda is expected. The originalBitmap's size sets the foreground's fit matrix,
 * and the bitmap is forwarded in the black-and-white branch.
 */
class UserImgBitmapCallback(
    private val viewModel: BlendEffectViewModel,
    private val image: FrameViewState.UpdateImage,
    private val context: Context,
    private val originalBitmap: Bitmap
) : (Bitmap?) -> Unit {

    override fun invoke(resource: Bitmap?) {
        Log.i("TAG", "applyForegroundOnUserImage  step userImgBitmap ")
        // A null resource does nothing at all: no progress update, no error state and no save.
        resource?.let { originalUserImg ->
            Log.i("TAG", "applyForegroundOnUserImage  step originalUserImg ")
            viewModel.updateCounterAndViewState()
            // Because of the safe call, a null applyBlendJob skips the whole composition without
            // reporting anything.
            viewModel.applyBlendJob?.launch(Dispatchers.IO) {
                val rootViewScale = Pair(image.width, image.height)
                val userImgScale = Utils.calculateAdjustViewBoundScaleMatrix(
                    rootViewScale,
                    originalUserImg.width,
                    originalUserImg.height
                )
                // This layer has the image's own width and height, so the user image drawn through
                // userImgScale fills a box that is later placed at (image.x, image.y).
                val userEffectBitmap = Bitmap.createBitmap(
                    image.width,
                    image.height,
                    Bitmap.Config.ARGB_8888
                )
                val userEffectCanvas = Canvas(userEffectBitmap)
                viewModel.updateCounterAndViewState()
                val paint = Paint()

                //check if user image is black and white
                if (viewModel.isUserImgBlack) {
                    val matrix = ColorMatrix()
                    // A saturation of 0 turns the paint's colour matrix into a grayscale filter,
                    // so the user image is drawn without colour in this branch.
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    paint.colorFilter = filter
                    //draw bitmap without effect applied
                    userEffectCanvas.drawBitmap(originalUserImg, userImgScale, paint)
                    viewModel.updateCounterAndViewState()
                    // In the black-and-white branch, the rest of the work belongs to
                    // BlackUserImageCallback, which receives the layer, originalBitmap and
                    // userImgScale. This callback does nothing more in that branch.
                    getBitmapWithGlideCache(
                        context,
                        viewModel.filePath,
                        Pair(viewModel.currentWidth, viewModel.currentHeight),
                        BlackUserImageCallback(
                            context,
                            userEffectBitmap,
                            originalBitmap,
                            userImgScale,
                            viewModel,
                            image
                        )
                    )
                } else {
                    userEffectCanvas.drawBitmap(originalUserImg, userImgScale, paint)
                    viewModel.updateCounterAndViewState()
                    // Loads the foreground from filePath at the output size. The lambda receives a
                    // nullable bitmap, which is checked further down.
                    getBitmapWithGlideCache(
                        context, viewModel.filePath,
                        Pair(
                            viewModel.currentWidth,
                            viewModel.currentHeight
                        )
                    ) { fgBitmap ->
                        Log.i("TAG", "applyForegroundOnUserImage  step fgBitmap  ")
                        // A second launch on the same job keeps drawing and waiting off the thread
                        // that delivers the loaded bitmap.
                        viewModel.applyBlendJob?.launch(Dispatchers.IO) {
                            val originAppliedImage = Bitmap.createBitmap(
                                viewModel.currentWidth,
                                viewModel.currentHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val originalCanvas = Canvas(originAppliedImage)
                            userImgScale.postTranslate(image.x, image.x)

                            viewModel.updateCounterAndViewState()
                            // Places the user layer with its top-left corner at the image's
                            // offset. For example, x = 50 and y = 80 puts it 50 px right and 80 px
                            // down on the output canvas.
                            originalCanvas.drawBitmap(
                                userEffectBitmap,
                                image.x,
                                image.y,
                                null
                            )
                            // The layer's pixels are already drawn into originAppliedImage, so it
                            // is recycled here. Any later use of userEffectBitmap would fail.
                            if (!userEffectBitmap.isRecycled) {
                                userEffectBitmap.recycle()
                            }

                            // With a count of 1, this latch holds back the save until the
                            // foreground step ends. It is counted down right away when there is no
                            // overlay, and is otherwise handed to OverlayBitmapCallback.
                            val foregroundAwaitLatch = CountDownLatch(1)
                            viewModel.updateCounterAndViewState()
                            fgBitmap?.let { bitmap ->
                                Log.i(
                                    "TAG",
                                    "applyForegroundOnUserImage  step fgBitmap complete  "
                                )
                                // The matrix is built from originalBitmap's size and the output
                                // size, then used to draw the foreground bitmap.
                                val bitmapMatrix = Utils.calculateFitScaleMatrix(
                                    Pair(viewModel.currentWidth, viewModel.currentHeight),
                                    originalBitmap.width,
                                    originalBitmap.height
                                )
                                viewModel.updateCounterAndViewState()
                                val paint = Paint()
                                if (viewModel.isOverlayExist) {
                                    // The foreground is drawn before the canvas is handed to
                                    // OverlayBitmapCallback, so anything that callback draws lands
                                    // above it.
                                    originalCanvas.drawBitmap(
                                        bitmap,
                                        bitmapMatrix, null
                                    )
                                    getBitmapWithGlideCache(
                                        context,
                                        viewModel.overlayEffectPath,
                                        Pair(
                                            viewModel.currentWidth,
                                            viewModel.currentHeight
                                        ),
                                        OverlayBitmapCallback(
                                            viewModel,
                                            paint,
                                            originalCanvas,
                                            foregroundAwaitLatch
                                        )
                                    )
                                } else {
                                    viewModel.updateCounterAndViewState()
                                    // The count-down comes before the draw, but the await runs
                                    // later in this same coroutine, so the draw still finishes
                                    // before the save.
                                    foregroundAwaitLatch.countDown()
                                    originalCanvas.drawBitmap(bitmap, bitmapMatrix, null)
                                }
                            }
                            // A missing foreground sets the background-removal error and returns
                            // before the await, so the coroutine never blocks on the latch.
                            if (fgBitmap == null) {
                                viewModel.updateErrorForBgRemove()
                                return@launch
                            }
                            try {
                                withContext(Dispatchers.IO) {
                                    // This is a blocking wait, not a suspending one, so it holds
                                    // an IO thread until the latch reaches zero.
                                    foregroundAwaitLatch.await()
                                    viewModel.updateCounterAndViewState()
                                    // RAM monitoring is cancelled only on the path that reaches
                                    // the save.
                                    viewModel.ramMonitoringJob?.cancel()
                                    viewModel.blendIntent?.let {
                                        val saveBgRemovedImageWithEffect =
                                            BlendIntent.SaveBgRemovedImageWithEffect(
                                                context,
                                                originAppliedImage
                                            )
                                        // Sends the composed originAppliedImage only if
                                        // blendIntent is set. Otherwise the result is dropped.
                                        it.send(saveBgRemovedImageWithEffect)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception while waiting, cancelling or sending is only
                                // logged, and no error state is set.
                                Log.e("error", "applyForegroundOnUserImage: ", e)
                            }
                        }
                    }
                }
            }
        }
    }
}
