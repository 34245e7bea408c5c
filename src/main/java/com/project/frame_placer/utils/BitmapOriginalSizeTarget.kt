/*
 * Glide target that hands a loaded bitmap to a callback. With classId 0, a failed load also calls
 * back with null, so callers can tell failure apart. Clearing does nothing, since no view holds
 * the bitmap.
 */
package com.project.frame_placer.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapOriginalSizeTarget(
    // only 0 reports a failed load to the callback
    private val classId: Int,
    private val myCallback: (Bitmap?) -> Unit
) : CustomTarget<Bitmap>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            myCallback.invoke(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (classId == 0) {
                myCallback.invoke(null)
            }
        }
}
