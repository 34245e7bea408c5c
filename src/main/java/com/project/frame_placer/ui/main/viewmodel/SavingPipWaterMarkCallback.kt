package com.project.frame_placer.ui.main.viewmodel

import android.graphics.Bitmap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Hands the loaded watermark (or null) back to the suspended caller
internal class SavingPipWaterMarkCallback(
    private val continuation: CancellableContinuation<Bitmap?>
) : (Bitmap?) -> Unit {
    /**
     * Resuming twice throws IllegalStateException, so the loader must call this once.
     */
    override fun invoke(bitmap: Bitmap?) {
        continuation.resume(bitmap)
    }
}
