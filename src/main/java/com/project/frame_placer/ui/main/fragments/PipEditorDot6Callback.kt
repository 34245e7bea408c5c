/*
 * Shows a non-null mask in the editor's dot6 view, keeps it as maskedBitmap, then counts down the
 * latch.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch

internal class PipEditorDot6Callback(
    private val latch: CountDownLatch,
    private val editor: PipEditor
) : (Bitmap?) -> Unit {

    override fun invoke(mask: Bitmap?) {
        if (mask != null) {
            // A null mask leaves both dot6 and maskedBitmap as they were.
            editor._binding?.dot6?.setImageBitmap(mask)
            editor.maskedBitmap = mask
        }
        latch.countDown()
    }

}
