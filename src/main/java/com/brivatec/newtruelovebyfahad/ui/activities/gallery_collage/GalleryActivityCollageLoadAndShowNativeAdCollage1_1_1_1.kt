/*
 * Success callback for the collage screen's native ad. It shows flAdsNative, hides the shimmer
 * placeholder and mounts the given ad view there, and runCatching swallows any error.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.view.View
import android.view.ViewGroup
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.brivatec.newtruelovebyfahad.databinding.ActivityGalleryCollageBinding
import kotlin.jvm.functions.Function1

internal class GalleryActivityCollageLoadAndShowNativeAdCollage1_1_1_1(
    private val collage: GalleryActivityCollage,
    private val binding: ActivityGalleryCollageBinding
) : Function1<NativeAdView, Unit> {
    override fun invoke(nativeAd: NativeAdView) = runCatching {
        // All view work is skipped once the activity is finishing or destroyed, or once _binding
        // is null.
        if (!collage.isFinishing && !collage.isDestroyed && collage._binding != null) {
            with(binding) {
                flAdsNative.show()
                // INVISIBLE rather than GONE keeps the shimmer's space in the layout.
                shimmerView.visibility = View.INVISIBLE
                flAdsNative.removeAllViews()
                if (nativeAd.parent != null)
                    (nativeAd.parent as ViewGroup).removeView(nativeAd)
                // The lifecycle is checked again just before the ad view is attached.
                if (!collage.isFinishing && !collage.isDestroyed)
                    flAdsNative.addView(nativeAd)
            }
        }
    }.getOrElse {
    }
}
