package com.project.frame_placer.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The Glide target of loadImageIntoView (mode 0) and loadImageUpdateIntoView (mode 1): the loaded
 * picture becomes the slot's drawable. An update (mode 1) puts a picture into a slot that is then
 * placed afresh, so the slot counts as filled.
 */
class ZoomableImageTarget(view: ZoomableImageView, private val mode: Int) :
    CustomViewTarget<ZoomableImageView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        if (mode == 1) view.imagePopulated = true
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}
}
