/*
 * Takes a source bitmap and makes two copies of it: a plain copy and a copy with the mask punched
 * out. It passes these copies and the two bitmaps it was given to Utils.getBitmapOriginalSize, and
 * stores what each callback returns in the editor's fields. A latch makes it wait until all four
 * callbacks have reported back. Only then does it switch to the main thread to reveal the editing
 * controls, hide the loading view and call editor.EnterPipEditor.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContentValues.TAG
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.Log
import android.view.View
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyMaskCutTask(
    private val sourceBitmap: Bitmap?,
    private val bgWidth: Int,
    private val bgHeight: Int,
    private val editor: PipEditor,
    private val maskBitmap: Bitmap,
    private val matrixForMask: Matrix,
    private val context: Context,
    private val maskedBitmap: Bitmap,
    private val cutBitmap: Bitmap
) {

    suspend fun run() {
        // A null source ends the run at once, before any bitmap is allocated.
        sourceBitmap ?: return
        val finalMaskedBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
        Canvas(finalMaskedBitmap).drawBitmap(sourceBitmap, 0f, 0f, null)
        try {
            // With no binding there is nothing to update, so taps are re-enabled and the run
            // stops.
            editor._binding ?: run {
                ConstantsCommon.enableClicks = true
                return
            }

            val finalCutBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
            Canvas(finalCutBitmap).apply {
                drawBitmap(sourceBitmap, 0f, 0f, null)
                drawBitmap(
                    maskBitmap,
                    matrixForMask,
                    Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) })
            }

            // Each of the four callbacks releases one count once its bitmap has been handled
            val latch = CountDownLatch(4)
            // The result for the cut-out copy is not stored; its callback only sets hasSticker.
            Utils.getBitmapOriginalSize(context, finalCutBitmap) {
                editor.hasSticker = true
                latch.countDown()
            }
            Utils.getBitmapOriginalSize(context, finalMaskedBitmap) {
                editor.cutImagePath = it
                latch.countDown()
            }
            Utils.getBitmapOriginalSize(context, maskedBitmap) {
                editor.maskPath = it
                latch.countDown()
            }
            Utils.getBitmapOriginalSize(context, cutBitmap) {
                editor.originalPath = it
                latch.countDown()
            }
            // Blocks the calling thread until all four callbacks have counted down, so every path
            // field below is set before the UI reacts.
            latch.await()

            withContext(Dispatchers.Main) {
                editor._binding?.apply {
                    // The controls are set up only the first time, while extraDotl has no drawable
                    // yet.
                    if (extraDotl.drawable == null) {
                        extraDotls.start(extraDot1, extraDotl, editor.requireContext(), stickerBottomShadow, true)
                        extraDot1.visible(1, false, 0)
                        text1.isEnabled = true
                        dot1.isEnabled = true
                        stickerEliminateTopShadow.gone(
                            1,
                            false
                        )
                    }
                    ConstantsCommon.isChangeBg=true
                    mainBottom.visibility = View.VISIBLE
                    // EnterPipEditor runs from the gone() handle, after the loading view has been
                    // hidden.
                    layoutLoading.root.gone(2,animate=true, handle = {
                        editor.EnterPipEditor()
                    })
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "applyMask: ", e)
            ConstantsCommon.enableClicks = true
        }
    }
}
