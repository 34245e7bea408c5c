/*
 * Sizes the background and the mask for the image slot and renders the background into a bitmap of
 * that size, then hands off to ApplyMaskBlurTask on the IO dispatcher. The slot size comes from
 * dot4's drawable, and the mask box comes from the image's percentage width and height. dot4 must
 * therefore have a drawable before this runs.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyMaskScaleTask(
    private val editor: PipEditor,
    private val bgBitmap: Bitmap,
    private val obj: FrameViewState.UpdateImage,
    private val maskBitmap: Bitmap,
    private val context: Context,
    private val parent: LifecycleCoroutineScope,
) {

    suspend fun run() {
        try {
            // With no binding or no dot4 drawable the run just returns.
            editor._binding?.dot4?.drawable ?: return

            editor._binding?.apply {
                // The slot size is the drawable size divided by 2.5 and rounded, so a 1000 by 1500
                // drawable gives 400 by 600.
                val bgWidth = (dot4.drawable.intrinsicWidth / 2.5f).roundToInt()
                val bgHeight = (dot4.drawable.intrinsicHeight / 2.5f).roundToInt()

                // toInt truncates, so a percentWidth of 0.3333 on a 400 px slot gives 133 rather
                // than 133.32.
                val maskWidthResized = (bgWidth * obj.percentWidth).toInt()
                val maskHeightResized = (bgHeight * obj.percentHeight).toInt()

                val matrixForBG = Utils.calculateFitScaleMatrix(
                    bgWidth,
                    bgHeight,
                    imageWidth = bgBitmap.width,
                    imageHeight = bgBitmap.height
                )
                // The mask matrix is built for the mask's own box at the origin; ApplyMaskBlurTask
                // later adds the position offset.
                val matrixForMask = Utils.calculateFitScaleMatrix(
                    viewWidth = maskWidthResized,
                    viewHeight = maskHeightResized,
                    imageWidth = maskBitmap.width,
                    imageHeight = maskBitmap.height
                )

                val resizedBitmapFinal = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)

                Canvas(resizedBitmapFinal).apply {
                    drawBitmap(bgBitmap, matrixForBG, null)
                }

                withContext(Dispatchers.IO) {
                    ApplyMaskBlurTask(
                        bgWidth,
                        bgHeight,
                        resizedBgBitmap = resizedBitmapFinal,
                        matrixForMask = matrixForMask,
                        obj,
                        maskBitmap,
                        editor,
                        context,
                        parent
                    ).run()
                }
            }
        } catch (e: Exception) {
            // Any failure sets enableClicks back to true.
            Log.e("error", "applyMask: ", e)
            ConstantsCommon.enableClicks = true
        }
    }
}
