package com.project.photo_editor.ui.main.fragments

import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.viewstate.FrameViewState

/**
 * Called once ReplaceFrameImage's load ends: a loaded photo is fitted into its view at the next
 * layout (ShowImageOnLayoutListener), while the editor's view still exists.
 */
class ImageLoadedCallback(
    private val img: ZoomableImageView,
    private val editor: PhotoEditor,
    private val state: FrameViewState,
    private val obj: Any?
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (loaded && editor._binding != null) {
            img.viewTreeObserver.addOnGlobalLayoutListener(ShowImageOnLayoutListener(img, editor, state, obj))
        }
    }
}
