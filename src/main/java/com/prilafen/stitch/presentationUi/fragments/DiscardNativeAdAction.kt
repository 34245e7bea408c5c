/*
 * Puts a loaded native ad view into the discard sheet's medium native slot in place of the shimmer
 * placeholder, but only while the editor fragment is visible and attached.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

class DiscardNativeAdAction(
    private val fragment: StitchEditorFragment,
    private val binding: BottomSheetDiscardMultiFitBinding,
) : (Any?) -> Unit {
    override fun invoke(loadedAdView: Any?) {
        // The cast throws ClassCastException for anything other than a NativeAdView or null.
        val adView = loadedAdView as NativeAdView?
        if (fragment.isVisible && !fragment.isDetached) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()
            binding.mediumNativeLayout.adContainer.removeAllViews()
            adView?.let {
                // A view can have only one parent, so the ad is detached from its previous
                // container first; without this, addView throws IllegalStateException.
                it.parent?.let { viewGroup ->
                    (viewGroup as ViewGroup).removeView(it)
                }
            }
            binding.mediumNativeLayout.adContainer.addView(adView)
        }
    }
}
