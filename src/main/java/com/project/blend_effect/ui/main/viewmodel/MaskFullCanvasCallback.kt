package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.PaintCompat
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the frame's full-canvas effect (fullCanvasEffectPath) and draws it over the whole
 * canvas with the frame's overlay mode. A frame without one (a blend frame keeps its overlay in
 * overlayEffectPath) loads nothing and the canvas is left as it is. latch is released either way.
 */
internal class MaskFullCanvasCallback(
    private val model: BlendEffectViewModel,
    private val finalCanvas: Canvas,
    private val latch: CountDownLatch,
) : (Bitmap?) -> Unit {
    override fun invoke(effectBitmap: Bitmap?) {
        if (effectBitmap == null) {
            latch.countDown()
            return
        }
        model.updateCounterAndViewState()
        val job = model.applyBlendJob?.launch(Dispatchers.IO) {
            try {
                val matrix = Utils.calculateFitScaleMatrix(
                    Pair(model.currentWidth, model.currentHeight), effectBitmap.width, effectBitmap.height
                )
                val paint = Paint()
                PaintCompat.setBlendMode(paint, model.getBlendMode(model.overLayEffect))
                finalCanvas.drawBitmap(effectBitmap, matrix, paint)
            } finally {
                latch.countDown()
            }
        }
        if (job == null) {
            latch.countDown()
        }
    }
}
