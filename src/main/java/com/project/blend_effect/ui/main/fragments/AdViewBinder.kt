/*
 * Places a native ad view into the exit dialog's template container, showing the container and
 * hiding the shimmer placeholder.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.ViewGroup
import android.widget.FrameLayout

import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.ExitDialogBinding

import androidx.constraintlayout.widget.ConstraintLayout

internal fun bindNativeAdView(binding: ExitDialogBinding, nativeAdView: NativeAdView?) {
    (binding.nativeContainer as ConstraintLayout).show()
    val adLayout = binding.exitTitleTv as BackgroundRowItemBinding
    (adLayout.templateCv as FrameLayout).show()
    (adLayout.image as ShimmerFrameLayout).hide()
    (adLayout.templateCv as FrameLayout).removeAllViews()
    // A view can have only one parent, so the ad is detached from any earlier container before
    // addView, which would otherwise throw.
    if (nativeAdView?.parent != null) {
        (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
    }
    (adLayout.templateCv as FrameLayout).addView(nativeAdView)
}
