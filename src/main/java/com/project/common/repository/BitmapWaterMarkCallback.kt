package com.project.common.repository

import android.graphics.Bitmap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with the bitmap or null, so it must be called only once.
 * A non-null value must be a Bitmap, or the cast throws.
 */
internal class BitmapWaterMarkCallback(
    private val continuation: CancellableContinuation<Bitmap?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as Bitmap?
        result?.let {
            continuation.resume(it)
        } ?: continuation.resume(null)
    }

}
