/*
 * Receives a bitmap loaded by Glide and shows it in the collage editor's views. The classId passed
 * at construction chooses which views get it.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CollageBitmapTarget(
    private val activity: CollageEditorActivity,
    private val classId: Int
) : CustomTarget<Bitmap>() {
    /**
     * Left empty, so the views are not reset when Glide clears this target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // classId 0 sets only photoImageView. Every other value, 1 included, also wraps the bitmap
        // in a BitmapDrawable with the activity's resources and makes it the collageView
        // background.
        when (classId) {
            0 -> {
                activity._binding?.photoImageView?.setImageBitmap(bitmap)
            }

            1 -> {
                activity._binding?.let { binding ->
                    binding.collageView.background = BitmapDrawable(activity.resources, bitmap)
                    activity._binding!!.photoImageView.setImageBitmap(bitmap)
                }
            }

            else -> {
                activity._binding?.let { binding ->
                    binding.collageView.background = BitmapDrawable(activity.resources, bitmap)
                    activity._binding!!.photoImageView.setImageBitmap(bitmap)
                }
            }
        }
    }
}
