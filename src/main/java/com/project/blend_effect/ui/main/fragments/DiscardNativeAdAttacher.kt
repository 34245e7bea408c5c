/*
 * Attaches a loaded native ad view to the discard bottom sheet, but only while the editor fragment
 * is visible and attached. It reveals the ad container, hides the loading shimmer, and replaces
 * any earlier ad.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class DiscardNativeAdAttacher(
    private val editor: BlendEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is neither null nor a NativeAdView makes this cast throw.
        val nativeAdView = value as NativeAdView?
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()

            binding.mediumNativeLayout.adContainer.removeAllViews()
            // A view can have only one parent, so the ad view is detached from any earlier
            // container before it is added here.
            if (nativeAdView?.parent != null) {
                val viewGroup = nativeAdView.parent as ViewGroup
                viewGroup.removeView(nativeAdView)
            }
            binding.mediumNativeLayout.adContainer.addView(nativeAdView)
        }
    }
}
