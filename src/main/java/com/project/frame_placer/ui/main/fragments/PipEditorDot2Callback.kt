/*
 * Shows a non-null bitmap in the editor's dot2 view, keeps it as cutBitmap, then counts down the
 * shared latch.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch

internal class PipEditorDot2Callback(
    private val latch: CountDownLatch,
    private val editor: PipEditor
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            editor._binding?.dot2?.setImageBitmap(bitmap)
            editor.cutBitmap = bitmap
        }
        // Counted down even for null, so a thread waiting on the latch is released.
        latch.countDown()
    }

}
