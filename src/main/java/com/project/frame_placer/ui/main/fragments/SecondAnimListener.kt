/*
 * Runs when an image's animation ends. It clears the listener and, when more than one image
 * attribute exists, draws a stroke on the image. It then records the image as the last selected
 * one, and navigates only while the main frame is invisible.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.frame_placer.ui.custom_views.ResizableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView

internal class SecondAnimListener(
    private val zoomableImageView: ZoomableImageView?, private val editor: GalleryAndPreEditor
) : () -> Unit {
    override fun invoke() {
        zoomableImageView?.animate()?.setListener(null)
        if (editor.frameEditorViewModel.imgAttributeList.size > 1) {
            zoomableImageView?.apply {
                setStroke = true
                invalidate()
            }
        }
        editor.lastSelectedImg = zoomableImageView
        if ((editor._binding?.main as ResizableFrameLayout?)?.visibility != View.INVISIBLE) return

        editor.navigate(editor.childFragmentManager)
    }
}
