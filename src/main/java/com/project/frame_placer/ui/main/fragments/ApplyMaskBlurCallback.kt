package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.utils.ConstantsCommon
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The end of the mask steps (ApplyMaskBlurTask): the blurred picture comes in, and the four layers
 * go to their views through the PipEditorDot callbacks, one latch count each. Below the photo slot
 * the whole picture (dot6, the editor's maskedBitmap) and its blurred copy (dot3); above it the
 * picture with the window cut out (dot2, the editor's cutBitmap) and its blurred copy (dot7, cut
 * through the same mask matrix). savingPip draws them in that order. Then the blur is reset
 * (resetBlurAfterMask).
 */
internal class ApplyMaskBlurCallback(
    private val parent: LifecycleCoroutineScope,
    private val bgWidth: Int,
    private val bgHeight: Int,
    private val editor: PipEditor,
    private val maskBitmap: Bitmap,
    private val matrixForMask: Matrix,
    private val context: Context,
    private val pictureBitmap: Bitmap,
    private val windowCutBitmap: Bitmap
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val blurred = result as? Bitmap ?: run {
            ConstantsCommon.enableClicks = true
            return
        }
        parent.launch(Dispatchers.IO) {
            try {
                val blurredCut = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
                Canvas(blurredCut).apply {
                    drawBitmap(blurred, null, Rect(0, 0, bgWidth, bgHeight), null)
                    drawBitmap(maskBitmap, matrixForMask, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    })
                }
                val latch = CountDownLatch(4)
                withContext(Dispatchers.Main) {
                    PipEditorDot6Callback(latch, editor)(pictureBitmap)
                    PipEditorDot3Callback(latch, editor)(blurred)
                    PipEditorDot2Callback(latch, editor)(windowCutBitmap)
                    PipEditorDot7Callback(latch, editor)(blurredCut)
                }
                latch.await()
                withContext(Dispatchers.Main) {
                    resetBlurAfterMask(editor)
                }
            } catch (e: Exception) {
                Log.e("error", "applyMask: ", e)
                ConstantsCommon.enableClicks = true
            }
        }
    }
}
