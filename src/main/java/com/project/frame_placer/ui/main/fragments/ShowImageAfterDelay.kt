/*
 * Waits 50 ms, then shows the image only if the fragment's binding still exists.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.delay

internal suspend fun GalleryAndPreEditor.showImageAfterDelay(img: ZoomableImageView) {
    delay(50)
    _binding?.let {
        img.visibility = View.VISIBLE
    }
}
