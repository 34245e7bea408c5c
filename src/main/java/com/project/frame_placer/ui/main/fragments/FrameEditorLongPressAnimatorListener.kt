/*
 * Runs when a long-press animation ends: it drops the image's animator listener, enables container
 * dragging and switches the image to drag handling.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.custom_views.ZoomableImageView

class FrameEditorLongPressAnimatorListener(
    private val imageView: ZoomableImageView,
    private val fragment: FrameEditor,
) : () -> Unit {

    override fun invoke() {
        imageView.animate()?.setListener(null)
        fragment._binding?.frameContainer?.setDragEnable(true)
        imageView.touchListenerForDragging()
    }
}
