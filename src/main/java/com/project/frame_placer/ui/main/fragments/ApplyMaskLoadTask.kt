/*
 * Starts the mask pipeline by making sure the mask is saved to a file. It then loads the
 * background from bgPath at 800 by 800 through Utils.getBitmapWithoutGlideCache. On success the
 * work continues in ApplyMaskBgLoaded, and on failure in ApplyMaskLoadFailed.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.utils.ConstantsCommon
import java.io.File

class ApplyMaskLoadTask(
    private val editor: PipEditor,
    private val context: Context,
    private val maskBitmap: Bitmap,
    private val scope: LifecycleCoroutineScope,
    private val image: FrameViewState.UpdateImage
) {

    fun run() {
        // The mask is stored again only when no file exists at its current path; a null result
        // from storeImage keeps the old value.
        if (!File(editor.frameEditorViewModel.mask.toString()).exists()) {
            editor.frameEditorViewModel.storeImage(context, maskBitmap, 0)?.let {
                editor.frameEditorViewModel.mask = it
            }
        }
        Utils.getBitmapWithoutGlideCache(
            context,
            editor.frameEditorViewModel.bgPath,
            Pair(800, 800),
            ApplyMaskBgLoaded(
                editor,
                scope,
                obj = image,
                maskBitmap,
                context
            ), ApplyMaskLoadFailed(editor)
        )
    }

}

/** The mask or the picture did not load: taps come back and the loading shimmer goes. */
internal class ApplyMaskLoadFailed(private val editor: PipEditor) : () -> Unit {
    override fun invoke() {
        ConstantsCommon.enableClicks = true
        (editor._binding?.proBtn as? ShimmerFrameLayout)?.apply {
            visibility = View.GONE
            stopShimmer()
        }
    }
}
