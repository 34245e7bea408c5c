/*
 * Glide target that passes each loaded drawable to a callback. Failures are not reported, and
 * clearing does nothing.
 */
package com.project.frame_placer.utils

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadDrawableTarget(private val myCallback: (Drawable?) -> Unit) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        myCallback.invoke(resource)
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
