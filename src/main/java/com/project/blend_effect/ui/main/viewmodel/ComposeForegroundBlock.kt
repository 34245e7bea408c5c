/*
 * Builds the final image. A new bitmap at the view model's current size receives the user image at
 * the update's offset, then the foreground scaled to fit, and, when an overlay is set, an overlay
 * loaded through the Glide cache. A one-count latch links this drawing to the save step, which
 * waits for it on the IO dispatcher before the image is saved.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import com.project.blend_effect.ui.main.viewstate.FrameViewState.UpdateImage
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.project.common.utils.getBitmapWithGlideCache

internal class ComposeForegroundBlock(
    private val context: Context,
    private val userImageBitmap: Bitmap,
    private val fgBitmap: Bitmap?,
    private val sizeReferenceBitmap: Bitmap,
    private val matrixForUserImageAccordingToFrame: Matrix,
    private val viewModel: BlendEffectViewModel,
    private val updateImage: UpdateImage,
) {

    suspend fun invoke(scope: CoroutineScope) {
        //create final bitmap
        val finalBitmap = Bitmap.createBitmap(
            viewModel.currentWidth,
            viewModel.currentHeight,
            Bitmap.Config.ARGB_8888
        )
        val finalCanvas = Canvas(finalBitmap)
        //translate the user image matrix by the x and y offsets of the update
        matrixForUserImageAccordingToFrame.postTranslate(updateImage.x, updateImage.y)
        viewModel.updateCounterAndViewState()
        //draw original user image first on it
        finalCanvas.drawBitmap(userImageBitmap, updateImage.x, updateImage.y, null)

        // The user image is already copied into finalBitmap, so its memory is freed here; callers
        // must not use it afterwards, and the check avoids recycling it twice.
        if (!userImageBitmap.isRecycled) {
            userImageBitmap.recycle()
        }

        //draw fg on top of original user bitmap
        val latchForFg = CountDownLatch(1)
        viewModel.updateCounterAndViewState()
        fgBitmap?.let {
            Log.i("TAG", "applyForegroundOnUserImage  step fgBitmap complete  ")

            val matrixForFg = Utils.calculateFitScaleMatrix(
                Pair(viewModel.currentWidth, viewModel.currentHeight),
                sizeReferenceBitmap.width,
                sizeReferenceBitmap.height
            )

            viewModel.updateCounterAndViewState()

            val overlayPaint = Paint()
            // With an overlay, the foreground is drawn now and OverlayBitmapCallback releases the
            // latch once the overlay is drawn or loading fails.
            if (viewModel.isOverlayExist) {
                finalCanvas.drawBitmap(it, matrixForFg, null)
                getBitmapWithGlideCache(
                    context,
                    viewModel.overlayEffectPath,
                    Pair(viewModel.currentWidth, viewModel.currentHeight),
                    OverlayBitmapCallback(viewModel, overlayPaint, finalCanvas, latchForFg),
                )
            } else {
                viewModel.updateCounterAndViewState()
                // With no overlay to wait for, the latch goes from 1 to 0 at once and the save
                // step may proceed.
                latchForFg.countDown()
                finalCanvas.drawBitmap(it, matrixForFg, null)
            }

        } ?: viewModel.updateErrorForBgRemove()


        // Any exception from waiting or saving, including coroutine cancellation, is logged and
        // not rethrown.
        try {
            //save image
            withContext(Dispatchers.IO) {
                AwaitLatchAndSaveBlock(context, finalBitmap, viewModel, latchForFg).invoke(this)
            }
        } catch (e: Exception) {
            Log.e("error", "applyForegroundOnUserImage: ", e)
        }

    }

}
