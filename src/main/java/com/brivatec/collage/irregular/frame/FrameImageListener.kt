package com.brivatec.collage.irregular.frame

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.multi_fit_stitch.presentationUi.views.BackgroundView

/**
 * Glide's answer for a background picture: classId 1 hands the loaded bitmap to the multi-fit
 * page's BackgroundView, which draws it.
 */
class FrameImageListener(private val target: Any, private val classId: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (classId == 1 && target is BackgroundView) {
            target.backgroundBitmap = resource
            target.invalidate()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
