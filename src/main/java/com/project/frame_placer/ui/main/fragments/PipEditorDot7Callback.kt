/*
 * Shows a non-null result bitmap in the editor's dot7 view, then counts down the shared latch.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch

internal class PipEditorDot7Callback(
    private val latch: CountDownLatch,
    private val editor: PipEditor
) : (Bitmap?) -> Unit {

    override fun invoke(result: Bitmap?) {
        if (result != null) editor._binding?.dot7?.setImageBitmap(result)
        // Runs for a null result too, so a waiter on the latch is released.
        latch.countDown()
    }

}
