/*
 * Lets a one-argument bitmap callback resume a suspended coroutine, so a callback-based watermark
 * step can be awaited.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.graphics.Bitmap
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

internal class FrameEditorViewModelSavingCollageBitmapWaterMarkLambda(
    impl: CancellableContinuation<Bitmap?>
) : Lambda<Unit>(1), (Bitmap?) -> Unit {

    private val continuation = impl

    /**
     * Both branches resume with the argument as given; resuming twice throws, so it must be
     * invoked once.
     */
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            continuation.resume(bitmap)
        } else {
            continuation.resume(null)
        }
    }
}
