package com.project.photo_editor.ui.main.fragments

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.commitNow
import android.widget.ImageView
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The photo editor's piece of the shrinker-merged HomeFragmentInitViews2 (its PhotoEditor
 * variant): once the user's photo (fgImage) is laid out larger than 100 px, it joins the frame,
 * the image list and the listeners, fits into the view and the clicks are enabled. Back from the
 * enhancer, the before/after card (CoverPreviewBaseNew) shows the photo before and after.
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

                // The flag is cleared first, so the before/after preview appears only on the first
                // layout after returning from the enhancer.
                if (source.frameEditorViewModel.fromAiEnhancer) {
                    source.frameEditorViewModel.fromAiEnhancer = false
                    if (source.frameEditorViewModel.imageEnhancedPath.isNotEmpty()) {
                        source._binding!!.beforeAfterContainer.visibility = View.VISIBLE
                        source.currentFragment = source.childFragmentManager.findFragmentByTag("cover")
                        if (source.currentFragment != null) {
                            source.childFragmentManager.commitNow(allowStateLoss = true) {
                                replace(source._binding!!.beforeAfterContainer.id, source.currentFragment!!)
                            }
                        } else {
                            source.currentFragment = CoverPreviewBaseNew().apply {
                                arguments = bundleOf(
                                    "before" to source.originalPath,
                                    "after" to source.frameEditorViewModel.imageEnhancedPath.last().croppedPath
                                )
                            }
                            source.childFragmentManager.beginTransaction()
                                .add(source._binding!!.beforeAfterContainer.id, source.currentFragment!!)
                                .commit()
                        }
                    }
                }
            }
        }
    }
}
