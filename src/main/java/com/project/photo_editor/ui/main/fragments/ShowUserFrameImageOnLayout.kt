package com.project.photo_editor.ui.main.fragments

import com.project.frame_placer.ui.custom_views.ZoomableImageView

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeFragmentInitViews2

/**
 * Loads the user frame image into fgImage and attaches a layout listener.
 *
 * ### Notes
 * - Runs on Main thread
 */
internal suspend fun PhotoEditor.showUserFrameImageOnLayout(
    glideRequest: RequestBuilder<Bitmap>,

) {

    // Throws if the binding was cleared during the main-thread switch in the caller.
    (_binding!!.fgImage as ZoomableImageView).let {
        glideRequest.into(it)
    }

    // Unlike the frame path, the listener is attached right after into(), with no delay.
    (_binding?.fgImage as ZoomableImageView?)?.let { fgImage ->
        fgImage.viewTreeObserver.addOnGlobalLayoutListener(
            // 2 selects the shared listener's user image variant
            HomeFragmentInitViews2(
                2,
                this@showUserFrameImageOnLayout,
                fgImage
            )
        )
    }
}
