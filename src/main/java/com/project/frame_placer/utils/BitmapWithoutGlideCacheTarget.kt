/*
 * Glide bitmap target that routes results by the runtime type of myCallback, and errorCallback
 * means something different for each type. For a backgrounds binding it is the placeholder
 * drawable, for the collage editor the CollageView whose resources build the background, and for a
 * foreground view the images model with an optional color filter. Otherwise it is a no-argument
 * failure callback for a bitmap callback.
 */
package com.project.frame_placer.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.crosspromo.helper.hide
import com.example.multi_fit_stitch.presentationUi.views.ForegroundImageView
import com.brivatec.collage.CollageView
import com.brivatec.collage.databinding.FragmentBackgroundsBinding
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.project.common.model.ImagesModel

class BitmapWithoutGlideCacheTarget(
    private val myCallback: Any,
    private val errorCallback: Any
) : CustomTarget<Bitmap>() {

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Hides and stops the shimmer before showing the bitmap. The early return keeps later
            // branches from casting this binding.
            if (myCallback is FragmentBackgroundsBinding){
                myCallback.shimmerView.hide()
                (myCallback.shimmerView as? com.facebook.shimmer.ShimmerFrameLayout)?.stopShimmer()
                (myCallback.proLayout as ImageView).setImageBitmap(resource)
                return
            }
            if (myCallback is CollageEditorActivity){
                myCallback._binding?.collageView?.background = BitmapDrawable((errorCallback as CollageView).resources, resource)
                return
            }
            // The filter goes on after setImage so it acts on the new bitmap. A null colorMatrix
            // leaves the image unfiltered.
            if (myCallback is ForegroundImageView){
                myCallback.setImage(resource)
                val filter = (errorCallback as ImagesModel).colorMatrix
                if(filter != null){
                    myCallback.applyFilter(filter)
                }
            }else {
                (myCallback as (Bitmap?) -> Unit).invoke(resource)
            }
        }

        /**
         * Only the backgrounds binding shows a placeholder; here errorCallback must be a Drawable.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            if (myCallback is FragmentBackgroundsBinding){
                (myCallback.proLayout as ImageView).setImageDrawable(errorCallback as Drawable)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
        /**
         * For a foreground view the error drawable must be a BitmapDrawable, and its bitmap is
         * shown. Bindings and the collage editor get no failure handling.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (myCallback is ForegroundImageView){
                errorDrawable?.let {
                    val bitmap = (it as BitmapDrawable).bitmap
                    myCallback.setImage(bitmap)
                }
            }else if (myCallback is Function1<*, *>) {
                (errorCallback as () -> Unit).invoke()
            }
        }
}
