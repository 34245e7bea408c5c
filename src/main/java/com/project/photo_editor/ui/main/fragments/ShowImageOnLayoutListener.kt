/*
 * Fits a loaded image into its `ZoomableImageView` once, after the view measures over 100 px on
 * each side and the binding exists. An Int `obj` is fitted with CENTER_INSIDE and anything else
 * with MATRIX. An existing effect bitmap has its matrix recomputed. For the last image of an
 * `UpdateImagePathsWithEnhancement` batch it hides and stops the shimmer, then resets the frame
 * state.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.facebook.shimmer.ShimmerFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.viewstate.FrameViewState

class ShowImageOnLayoutListener(
    private val img: ZoomableImageView,
    private val editor: PhotoEditor,
    private val state: FrameViewState,
    private val obj: Any?
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Wait until the view has been laid out with a usable size
        if (img.height > 100 && img.width > 100) {
            editor._binding?.let {
                // The listener is removed only inside this block, so a null binding leaves it
                // registered to retry on the next layout pass.
                img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val scaleType: ImageView.ScaleType =
                    if (obj is Int) ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.MATRIX
                img.fillOrCenterImageIntoView(scaleType)
                val effectBitmap = img.effectBitmap
                if (effectBitmap != null) {
                    img.setEffectBitmapAndCalculateMatrix(effectBitmap)
                }
                // This cast throws for other state variants, and it runs only after the image has
                // been fitted.
                if ((state as FrameViewState.UpdateImagePathsWithEnhancement).isLast) {
                    editor._binding!!.shimmerView.visibility = View.GONE
                    (editor._binding!!.shimmerView as ShimmerFrameLayout).stopShimmer()
                    editor.frameEditorViewModel.resetFrameState()
                }
            }
        }
    }
}
