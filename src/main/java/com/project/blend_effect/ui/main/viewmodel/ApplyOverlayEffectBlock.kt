/*
 * Draws a loaded overlay image onto the shared final canvas with the view model's overlay blend
 * mode, then releases the latch the save step waits on. It is handed to launch as the coroutine
 * body, so it runs inside the blend job's scope.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.core.graphics.PaintCompat
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ApplyOverlayEffectBlock(
    private val viewModel: BlendEffectViewModel,
    private val effectBitmap: Bitmap,
    private val overlayPaint: Paint,
    private val finalCanvas: Canvas,
    private val latchForFg: CountDownLatch,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("TAG", "applyForegroundOnUserImage  step effectChildJob checking before  ")
        // Drawing is skipped only when the scope exists and is inactive; a null scope gives null,
        // which does not equal false, so drawing goes ahead.
        if (viewModel.applyBlendJob?.isActive == false) return
        Log.i("TAG", "applyForegroundOnUserImage  step effectChildJob checking after  ")
        val matrixForFg = Utils.calculateFitScaleMatrix(
            Pair(viewModel.currentWidth, viewModel.currentHeight),
            effectBitmap.width,
            effectBitmap.height
        )

        var overlayBlendMode =
            viewModel.getBlendMode(viewModel.overLayEffect.toString())
        PaintCompat.setBlendMode(overlayPaint, overlayBlendMode)

        finalCanvas.drawBitmap(effectBitmap, matrixForFg, overlayPaint)

        latchForFg.countDown()
    }

}
