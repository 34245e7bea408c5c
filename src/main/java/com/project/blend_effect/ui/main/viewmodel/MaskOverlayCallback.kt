package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.PaintCompat
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Receives the frame's blend effect (overlayEffectPath, at the canvas size): the part of it over
 * the photo's placement, clipped by the clip like the photo, is drawn onto the canvas at the
 * placement with the frame's blend mode. latch is released whatever happens, so the save waiting
 * on it goes on; a missing effect is reported.
 */
internal class MaskOverlayCallback(
    private val model: BlendEffectViewModel,
    private val image: FrameViewState.UpdateImage,
    private val clipEffectBitmap: Bitmap,
    private val clipMatrix: Matrix,
    private val latch: CountDownLatch,
    private val finalCanvas: Canvas,
) : (Bitmap?) -> Unit {
    override fun invoke(effectBitmap: Bitmap?) {
        if (effectBitmap == null) {
            latch.countDown()
            model.updateErrorForBgRemove()
            return
        }
        model.updateCounterAndViewState()
        val job = model.applyBlendJob?.launch(Dispatchers.IO) {
            try {
                if (model.applyBlendJob?.isActive == false) return@launch
                val effectMatrix = Utils.calculateFitScaleMatrix(
                    Pair(model.currentWidth, model.currentHeight), effectBitmap.width, effectBitmap.height
                )
                effectMatrix.postTranslate(-image.x, -image.y)
                val clipped = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(clipped)
                canvas.drawBitmap(effectBitmap, effectMatrix, null)
                canvas.drawBitmap(clipEffectBitmap, clipMatrix, Paint().apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                })
                val paint = Paint()
                PaintCompat.setBlendMode(paint, model.getBlendMode(model.blendMode))
                finalCanvas.drawBitmap(clipped, image.x, image.y, paint)
                clipped.recycle()
            } finally {
                latch.countDown()
            }
        }
        if (job == null) {
            latch.countDown()
            model.updateErrorForBgRemove()
        }
    }
}
