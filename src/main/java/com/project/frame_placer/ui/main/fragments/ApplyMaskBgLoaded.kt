/*
 * Acts as the success callback of the background load: it passes the loaded bitmap, the mask and
 * the image placement to ApplyMaskScaleTask, which runs in a coroutine on the IO dispatcher.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplyMaskBgLoaded(
    private val editor: PipEditor,
    private val parent: LifecycleCoroutineScope,
    private val obj: FrameViewState.UpdateImage,
    private val maskBitmap: Bitmap,
    private val context: Context
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // The Job is stored in editor.jobForApplyMask so the editor can reach it, and because it
        // is launched in the lifecycle scope it ends with that lifecycle.
        editor.jobForApplyMask = parent.launch(Dispatchers.IO) {
            ApplyMaskScaleTask(
                editor,
                bitmap,
                obj = obj,
                maskBitmap,
                context,
                parent
            ).run()
        }
    }
}
