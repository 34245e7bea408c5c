/*
 * Continues the replace flow once an image load reports back. When the Boolean is true and the
 * binding still exists, it attaches a LayoutReadyListener with class id 0 so the image is fitted
 * after layout; otherwise it does nothing.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.util.Log
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.custom_views.ZoomableImageView

class EnhanceRequestImageReplaceCallback (
    private val request: EnhanceRequest,
    private val img: ZoomableImageView,
    private val state: FrameViewState
): (Boolean) -> Unit {
    override fun invoke(fromReplace: Boolean) {
        Log.i("TAG", "observeFrameData: fromReplace")
        if (fromReplace && request._binding != null) {
            with(img) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener(
                        0, this, request, state
                    )
                )
            }
        }
    }
}
