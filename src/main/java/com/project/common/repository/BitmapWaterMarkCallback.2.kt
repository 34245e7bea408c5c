package com.project.common.repository

import android.graphics.Bitmap
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BitmapWaterMarkCallback(
    private val continuation: CancellableContinuation<Bitmap?>
): (Any?) -> Unit {
    /**
     * A non-null value must be a Bitmap, or the cast throws.
     */
    override fun invoke(bitmap: Any?) {
        if(bitmap != null) {
            continuation.resume(bitmap as Bitmap)
        } else
            continuation.resume(null)
    }
}
