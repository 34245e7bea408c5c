/*
 * Shows the processing bottom sheet and starts loading a native onboarding ad into it, with
 * NativeAdLoaded and NativeAdHideContainer passed as the loaded and hide callbacks.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.show
import com.example.ads.admobs.utils.nativeProcessingConfig


internal class NativeOnboardingShow(private val gallery: NewMultiFitGallery) {
    operator fun invoke() {
        // A null dialog makes isShowing == false evaluate to false, so nothing is shown, and the
        // fragment must also be visible and attached.
        if (gallery.bottomSheetProcessDialog?.isShowing == false && gallery.isVisible && !gallery.isDetached) {
            gallery.bottomSheetProcessDialog?.show()
        }
        val binding = gallery.bottomSheetProcessDialogBinding ?: return
        // The shared nativeAd field is reset to null before a new load starts.
        Constants.native_.nativeAd = null
        if (!com.example.inapp.helpers.Constants.isProVersion()) binding.nativeContainer?.show()
        // Load failures are swallowed, and without an activity no load happens.
        runCatching {
            gallery.activity?.let { activity ->
                activity.loadAndShowNativeOnBoarding(
                    NativeAdLoaded(binding),
                    NativeAdHideContainer(binding),
                    activity.nativeProcessingConfig()
                )
            }
        }
    }
}
