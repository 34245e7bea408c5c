/*
 * Handles the result of loading an effect bitmap. On success it launches the overlay drawing in
 * the blend job's scope on the IO dispatcher; otherwise it reports an error. When the bitmap is
 * null or no scope exists, the latch is released so the waiting save step is not left blocked.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EffectBitmapCallback(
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
            val isJobLaunch = viewModel.applyBlendJob?.launch(
                Dispatchers.IO
            ) { ApplyOverlayEffectBlock(viewModel, effectBitmap, overlayPaint, finalCanvas, latchForFg).invoke(this) }

            // launch returns a Job, so null here means applyBlendJob itself was null and no
            // drawing started.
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
