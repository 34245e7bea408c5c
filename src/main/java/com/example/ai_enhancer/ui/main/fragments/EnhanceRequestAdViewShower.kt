/*
 * Shows a loaded native ad in the small native layout. It reveals the containers, hides the
 * shimmer and replaces whatever the ad container held. It does nothing once _binding is null.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView

class EnhanceRequestAdViewShower(private val request: EnhanceRequest) : (NativeAdView) -> Unit {
    override fun invoke(nativeContent: NativeAdView) {
        val binding = request._binding ?: return
        binding.nativeContainer.show()
        binding.smallNativeLayout.adContainer.show()
        binding.smallNativeLayout.shimmerViewContainer.hide()
        binding.smallNativeLayout.adContainer.removeAllViews()
        // A view can have only one parent, so the ad is detached from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        if (nativeContent.parent != null) {
            (nativeContent.parent as ViewGroup).removeView(nativeContent)
        }
        binding.smallNativeLayout.adContainer.addView(nativeContent)
    }
}
