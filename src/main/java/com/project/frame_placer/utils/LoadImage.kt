/*
 * Loads a drawable request into a ZoomableImageView through ZoomableImageTarget in mode 0.
 */
package com.project.frame_placer.utils

import com.bumptech.glide.RequestBuilder
import com.project.frame_placer.ui.custom_views.ZoomableImageView

import android.graphics.drawable.Drawable

fun RequestBuilder<Drawable>.loadImageIntoView(
    view: ZoomableImageView
) {
    into(
        ZoomableImageTarget(view, 0)
    )
}
