/*
 * Serves as one global-layout listener for two callers, chosen by classId. Id 0 fits an enhanced
 * ZoomableImageView once it has a real size; any other id builds a collage layout once the host
 * RelativeLayout is measured. The untyped fields are cast per branch, so callers must pass
 * matching types. Each branch removes itself only after its work runs, so it retries on every
 * later layout pass until then.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlin.math.max

class LayoutReadyListener(
    private val classId : Int,
    private val img: KeyEvent.Callback,
    private val host: Any,
    private val extra: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(classId){
            0 -> {
                val img = img as ZoomableImageView

                // Early layout passes can report tiny sizes. Waiting until both sides exceed 100
                // px keeps the listener attached for a later pass.
                if (img.height > 100 && img.width > 100) {
                    val request = host as EnhanceRequest
                    if (request._binding == null) return
                    img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    img.fillOrCenterImageIntoView(ImageView.ScaleType.MATRIX)
                    // Only the last replaced image hides the shimmer and resets the frame state,
                    // so earlier slots don't end the loading early.
                    if ((extra as FrameViewState.UpdateImagePathsWithEnhancement).isLast) {
                        request._binding!!.shimmerView.visibility = View.GONE
                        request._binding!!.shimmerView.stopShimmer()
                        request.aiEnhancerViewModel.resetFrameState()
                    }
                }
            }
            else -> {
                val img = img as CollageEditorActivity
                val width = (host as RelativeLayout).width
                val height = host.height
                val mOutputWidth = max(width, height)
                // For example, a 480x320 host gives scale 0.75 and an output scale of about 1.333.
                // A 1080x720 host gives 1.6875, and a 0-width host gives 0; both fall back to 1f.
                val scale = mOutputWidth / 640f
                img.collageViewModel.mOutputScale = if (scale < 1 && scale > 0) 1 / scale else 1f

                // With no selected template, nothing is built and the listener stays attached to
                // retry.
                img.collageViewModel.selectedTemplateItem?.let {
                    img.buildLayout(
                        extra as ActivityCollageEditorBinding, it
                    )
                    host.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

    }
}
