/*
 * Places a loaded native ad view into the save screen's ad frame: it shows the container and frame
 * and hides the shimmer placeholder.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.SaveUpdatedUiBinding

class SaveAndShareActivityLoadAndShowNativeAdLoaded(private val activity: SaveAndShareActivity) : (NativeAdView?) -> Unit {
    override fun invoke(nativeAd: NativeAdView?) {
        // A null ad changes no visibility.
        if (nativeAd == null) return
        val binding: SaveUpdatedUiBinding? = activity._binding
        // With a null binding the ad is not shown.
        if (binding != null) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()
            val mainAdFrame: ViewGroup = binding.mediumNativeLayout.adContainer
            // Clears any earlier ad, then detaches this view from a previous parent, since adding
            // a view that still has a parent throws IllegalStateException.
            mainAdFrame.removeAllViews()
            (nativeAd?.parent as? ViewGroup)?.removeView(nativeAd)
            mainAdFrame.addView(nativeAd)
        }
    }
}
