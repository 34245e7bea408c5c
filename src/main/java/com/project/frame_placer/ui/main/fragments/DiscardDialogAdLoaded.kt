/*
 * Takes a loaded native ad view and puts it into the discard sheet's medium native layout, showing
 * the ad container and hiding the shimmer placeholder. A null view is ignored, and so is a call
 * while the editor is hidden or detached.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class DiscardDialogAdLoaded(
    private val editor: FrameEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : (NativeAdView?) -> Unit {
    override fun invoke(adView: NativeAdView?) {
        if (adView == null) return
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()

            // Add the NativeAdView to the adContainer
            binding.mediumNativeLayout.adContainer.removeAllViews() // Remove any existing views
            // A view can have only one parent, so the ad is removed from any earlier container
            // before addView, which would otherwise throw.
            if (adView?.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            binding.mediumNativeLayout.adContainer.addView(adView)
        }
    }
}
