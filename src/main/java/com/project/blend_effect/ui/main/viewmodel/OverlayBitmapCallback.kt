/*
 * Called with the overlay bitmap loaded by ComposeForegroundBlock, it hands the drawing to
 * ApplyOverlayEffectBlock, passed directly as the coroutine body, in the blend job's scope on the
 * IO dispatcher. When the bitmap is null or no scope exists, it releases the latch and reports an
 * error so the save step does not wait indefinitely.
 */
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

    override fun invoke(effectBitmap: Bitmap?) {
        Log.i("TAG", "applyForegroundOnUserImage  step effectBitmap  ")
        if (effectBitmap != null) {
            Log.i("TAG", "applyForegroundOnUserImage  step effectBitmap  complete ")
            viewModel.updateCounterAndViewState()
            // The overlay is drawn by ApplyOverlayEffectBlock, which releases latchForFg after it.
            val isJobLaunch = viewModel.applyBlendJob?.launch(
                Dispatchers.IO,
                block = ApplyOverlayEffectBlock(viewModel, effectBitmap, overlayPaint, finalCanvas, latchForFg)
            )
            // A null result only comes from a null applyBlendJob, since launch itself always
            // returns a Job.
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
