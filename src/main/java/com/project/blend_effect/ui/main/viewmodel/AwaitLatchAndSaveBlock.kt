/*
 * Waits until the foreground, and any overlay, is drawn into the final bitmap, then stops RAM
 * monitoring and sends an intent to save that bitmap.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import com.project.blend_effect.ui.main.intent.BlendIntent
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope

internal class AwaitLatchAndSaveBlock(
    private val context: Context,
    private val finalBitmap: Bitmap,
    private val viewModel: BlendEffectViewModel,
    private val latchForFg: CountDownLatch,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Blocks this thread until the latch's single count is released.
        latchForFg.await()
        viewModel.updateCounterAndViewState()
        viewModel.ramMonitoringJob?.cancel()
        viewModel.blendIntent?.send(
            BlendIntent.SaveBgRemovedImageWithEffect(
                context,
                finalBitmap
            )
        )
    }

}
