// Stand-in for the ads module's image target of the frame download dialog
// (com.example.ads.dialogs.DownloadingTarget), written from its caller, createDownloadingDialog:
// the dialog shows a shimmer while the frame's thumbnail loads, and this target puts the thumbnail
// in place of the shimmer once it arrives. [thumbType] is the frame's thumb shape and [classId] the
// merged class's variant (0, the only one called).
package com.example.ads.dialogs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.databinding.DownloadDialogBinding

class DownloadingTarget(
    private val binding: DownloadDialogBinding,
    private val activity: Activity,
    private val thumbType: String?,
    private val classId: Int,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (activity.isFinishing || activity.isDestroyed) return
        (binding.thumbIv as? ImageView)?.setImageBitmap(resource)
        (binding.loadingView as? ShimmerFrameLayout)?.stopShimmer()
        binding.loadingView?.visibility = View.GONE
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
