/*
 * Builds two copies of the resized background: one with the mask shape cut out at the image's
 * position, and one left whole. It then asks Utils to blur the background and passes both copies,
 * the mask and its matrix to ApplyMaskBlurCallback. Any exception, or a recycled bitmap, ends the
 * run with enableClicks set back to true.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

class ApplyMaskBlurTask(
    private val bgWidth: Int,
    private val bgHeight: Int,
    private val resizedBgBitmap: Bitmap,
    private val matrixForMask: Matrix,
    private val obj: FrameViewState.UpdateImage,
    private val maskBitmap: Bitmap,
    private val editor: PipEditor,
    private val context: Context,
    private val parent: LifecycleCoroutineScope
) {

    fun run() {
        try {
            // DST_OUT keeps the destination only where the mask is transparent, so opaque mask
            // pixels become transparent holes in maskedBitmap.
            val xfermodeDSTOUT = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
            val maskedBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
            Canvas(maskedBitmap).apply {
                drawBitmap(resizedBgBitmap, 0f, 0f, null)
                // postTranslate changes matrixForMask in place, so the callback receives the
                // matrix with this offset already applied; for example, percentX 0.25 on a 400 px
                // wide background moves the mask 100 px to the right.
                matrixForMask.postTranslate(obj.percentX * bgWidth, obj.percentY * bgHeight)
                drawBitmap(maskBitmap, matrixForMask, xfermodeDSTOUT)
            }

            val blurRadius =            editor.frameEditorViewModel.blurRadius
            val cutBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
            Canvas(cutBitmap).apply {
                drawBitmap(resizedBgBitmap, 0f, 0f, null)
            }

            // Stops here with clicks re-enabled rather than handing recycled bitmaps to the blur.
            if (cutBitmap.isRecycled || maskedBitmap.isRecycled || resizedBgBitmap.isRecycled) {
                ConstantsCommon.enableClicks = true
                return
            }

            Utils.loadImageWithBlurWithoutCache(
                context,
                resizedBgBitmap,
                blurRadius,
                ApplyMaskBlurCallback(
                    parent,
                    bgWidth,
                    bgHeight,
                    editor,
                    maskBitmap,
                    matrixForMask,
                    context,
                    cutBitmap,
                    maskedBitmap
                )
            )


        } catch (e: Exception) {
            Log.e("error", "applyMask: ", e)
            ConstantsCommon.enableClicks = true
        }
    }
}
