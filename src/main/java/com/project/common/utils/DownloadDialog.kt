/*
 * Builds a bottom sheet from download_dialog that the user can't cancel and shows it. Its four
 * views are bound by hand, and if one is absent the function throws with that view's resource
 * name. Before showing, it starts the shimmer and asks Glide for the thumbnail at 500 x 500 into a
 * DownloadingTarget. onDismissDialog is the matching close step, handing the dialog to a
 * DownloadDismissTask.
 */
package com.project.common.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.brivatec.newtruelovebyfahad.ui.activities.pro.DownloadDismissTask
import com.bumptech.glide.Glide
import com.example.ads.dialogs.DownloadingTarget
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.databinding.DownloadDialogBinding

// The frame download dialog: a loading animation and the frame's thumbnail, shown while the frame
// downloads.

fun createDownloadingDialog(
    activity: Activity,
    uploadServerUrl: String?,
    toolsBgVideo: String?,
    name: String?,
): BottomSheetDialog {

    val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogNew)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Back presses and taps outside do nothing, so the caller must close it, for example through
    // onDismissDialog.
    dialog.setCancelable(false)

    dialog.window?.apply {
        // Colour 0 is fully transparent, so only the layout's own shapes show behind the content.
        setBackgroundDrawable(ColorDrawable(0))
    }

    val activityInflater = dialog.layoutInflater
    val inflate = activityInflater.inflate(
        R.layout.download_dialog,
        null,
        false
    )

    // Look up each bound view; the first one missing is reported by its id.
    var missingId = R.id.animView
    val animView: LottieAnimationView? = ViewBindings.findChildViewById(inflate, R.id.animView)
    if (animView != null) {
        missingId = R.id.downloading_tv
        val downloadingTv: TextView? = ViewBindings.findChildViewById(inflate, R.id.downloading_tv)
        if (downloadingTv != null) {
            missingId = R.id.loading_view
            val loadingView: ShimmerFrameLayout? = ViewBindings.findChildViewById(inflate, R.id.loading_view)
            if (loadingView != null) {
                missingId = R.id.thumb_iv
                val thumbIv: ImageView? = ViewBindings.findChildViewById(inflate, R.id.thumb_iv)
                if (thumbIv != null) {
                    val bind = DownloadDialogBinding(
                        inflate as ConstraintLayout,
                        animView,
                        downloadingTv,
                        loadingView,
                        thumbIv,
                        0
                    )
                    dialog.setContentView(bind.root)

                    loadingView.visibility = View.VISIBLE
                    loadingView.startShimmer()

                    // An exception while starting the load is swallowed: the dialog still shows,
                    // with the shimmer but no thumbnail.
                    try {
                        Glide.with(activity.applicationContext)
                            .asBitmap()
                            .override(500, 500)
                            .load(uploadServerUrl + toolsBgVideo)
                            .into(DownloadingTarget(bind, activity, name, 0))
                    } catch (ignored: Exception) {

                    }


                    // A dialog is only shown on a live activity's window. It is returned even when
                    // not shown, so the caller can still dismiss it.
                    if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
                        dialog.show()
                    }
                    return dialog
                }
            }
        }
    }
    // getResourceName gives the "package:type/name" form, which makes the message name the view.
    val resourceName = inflate.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

fun onDismissDialog(dialog: BottomSheetDialog?, onFinishDownload: () -> Unit) {
    // The dialog may be null; handling that is left to DownloadDismissTask.
    val dismissTask = DownloadDismissTask(dialog, onFinishDownload)
    dismissTask.start()
}
