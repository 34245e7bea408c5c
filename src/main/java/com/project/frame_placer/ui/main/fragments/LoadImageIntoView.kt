/*
 * Clears the zoomable view, then starts the given Glide request with a DownloadingDialogCallback
 * target built from the view, the editor and the state.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.example.ads.dialogs.DownloadingDialogCallback
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal fun loadImageIntoView(
    imageView: ZoomableImageView,
    editor: GalleryAndPreEditor,
    requestBuilder: RequestBuilder<Drawable>,
    state: FrameViewState
) {
    // Clearing first means the earlier drawable is not shown while the new load runs.
    imageView.setImageDrawable(null)
    editor.clickable = true

    val callback = DownloadingDialogCallback(imageView, editor, state, 1)

    // Delivered on the main thread executor
    requestBuilder.into(callback)
}
