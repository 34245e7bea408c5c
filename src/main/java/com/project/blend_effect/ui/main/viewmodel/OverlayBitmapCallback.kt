package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.core.graphics.PaintCompat
import com.project.blend_effect.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class OverlayBitmapCallback(
    private val viewModel: BlendEffectViewModel,
    private val overlayPaint: Paint,
    private val finalCanvas: Canvas,
    private val latchForFg: CountDownLatch,
) : (Bitmap?) -> Unit {

    /**
     * Receives the loaded overlay. When no draw is launched, latchForFg is released here so the
     * save step waiting on it can go on, and the failure is reported.
     */
    override fun invoke(effectBitmap: Bitmap?) {
        Log.i("TAG", "applyForegroundOnUserImage  step effectBitmap  ")
        if (effectBitmap != null) {
            Log.i("TAG", "applyForegroundOnUserImage  step effectBitmap  complete ")
            viewModel.updateCounterAndViewState()
            val isJobLaunch = viewModel.applyBlendJob?.launch(Dispatchers.IO) {
                Log.i("TAG", "applyForegroundOnUserImage  step effectChildJob checking before  ")
                // Skips drawing once the blend scope is no longer active.
                if (viewModel.applyBlendJob?.isActive == false) return@launch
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

                // Released only after the draw, so the saved bitmap already holds the overlay.
                latchForFg.countDown()
            }
            // Null means there was no blend scope to launch in.
            if (isJobLaunch == null) {
                latchForFg.countDown()
                viewModel.updateErrorForBgRemove()
            }
        } else {
            latchForFg.countDown()
            viewModel.updateErrorForBgRemove()
        }
    }

}
