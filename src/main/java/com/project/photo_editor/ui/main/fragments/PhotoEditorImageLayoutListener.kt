package com.project.photo_editor.ui.main.fragments

import android.view.ViewTreeObserver
import android.widget.ImageView
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The photo editor's piece of the shrinker-merged HomeFragmentInitViews2 (its PhotoEditor
 * variant): once the user's photo (fgImage) is laid out larger than 100 px, it joins the frame,
 * the image list and the listeners, fits into the view and the clicks are enabled. (Its
 * before/after preview after the enhancer waits for CoverPreviewBaseNew.)
 */
class PhotoEditorImageLayoutListener(
    private val source: PhotoEditor,
    private val target: ZoomableImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        source._binding?.let {
            if (target.width > 100 && target.height > 100) {
                // Removed once the size check passes, so this setup runs once per registration.
                target.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val frameContainer = source._binding!!.frameContainer as AdjustableFrameLayout
                val fgImage = source._binding!!.fgImage as ZoomableImageView
                frameContainer.setFrameListener(source)

                if (source.imageViewsList.isEmpty() || !source.imageViewsList.contains(fgImage))
                    source.imageViewsList.add(fgImage)

                source.frameEditorViewModel.updateProgress()
                fgImage.frameChangingState = false

                fgImage.fillOrCenterImageIntoView(ImageView.ScaleType.MATRIX)
                ConstantsCommon.enableClicks = true
                frameContainer.setUserImage(fgImage)
                fgImage.setListener(source)
            }
        }
    }
}
