package com.project.photo_editor.ui.main.fragments

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.project.common.db_table.FrameChildImagesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.delay

/**
 * Loads the frame image into fgImage and, after a short delay,
 * attaches a layout listener for [model].
 *
 * ### Notes
 * - Runs on Main thread
 */
internal suspend fun PhotoEditor.showFrameImageOnLayout(
    glideRequest: RequestBuilder<Bitmap>,
    model: FrameChildImagesModel
) {

    // Throws if the view is already destroyed; only the later listener step tolerates a null
    // binding.
    (_binding!!.fgImage as ZoomableImageView).let {
        glideRequest.into(it)
    }
    delay(40)

    // Re-read with ?. because the binding can be cleared during the delay, and then no listener is
    // attached.
    (_binding?.fgImage as ZoomableImageView?)?.let { fgImage ->
        fgImage.viewTreeObserver.addOnGlobalLayoutListener(
            FrameImageLayoutListener(
                this@showFrameImageOnLayout,
                fgImage,
                model
            )
        )
    }
}
