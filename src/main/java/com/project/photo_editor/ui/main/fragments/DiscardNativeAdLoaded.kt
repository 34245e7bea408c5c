/*
 * Puts a loaded native ad view into the discard sheet's ad container in place of the shimmer
 * placeholder. A null view, or an editor that is hidden or detached, leaves the sheet unchanged.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class DiscardNativeAdLoaded(
    private val editor: PhotoEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : (NativeAdView?) -> Unit {
    override fun invoke(adView: NativeAdView?) {
        if (adView == null) return
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()
            // The container is emptied first so it holds only this ad.
            binding.mediumNativeLayout.adContainer.removeAllViews()

            // A view can have only one parent, and addView throws if it already has one, so the
            // view is first taken out of any earlier parent.
            if (adView?.parent != null) {
                val parent = adView?.parent as ViewGroup
                parent.removeView(adView)
            }
            binding.mediumNativeLayout.adContainer.addView(adView)
        }
    }
}
