/*
 * Puts a loaded native ad view into the exit dialog's ad slot: it reveals the container, hides the
 * shimmer loading placeholder and swaps in the new view.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.ViewGroup
import android.widget.FrameLayout

import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.ExitDialogBinding

internal class NativeAdLoaded(
    private val binding: ExitDialogBinding,
) : (NativeAdView?) -> Unit {
    override fun invoke(nativeAdView: NativeAdView?) {
        binding.nativeContainer?.show()
        val adLayout = binding.exitTitleTv as BackgroundRowItemBinding
        val adContainer = adLayout.templateCv as FrameLayout
        adContainer.show()
        (adLayout.image as ShimmerFrameLayout).hide()

        // Clearing the slot first leaves only one ad inside it when this callback runs again.
        adContainer.removeAllViews()
        // Detach the ad view from any previous parent before re-adding it
        if (nativeAdView?.parent != null) {
            (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
        }
        // Android's addView throws if the child still has a parent, which is why the view is
        // detached above.
        adContainer.addView(nativeAdView)
    }
}
