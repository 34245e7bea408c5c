/*
 * Places a loaded native ad view into the discard sheet: it shows the containers, hides the
 * shimmer placeholder and replaces any earlier ad.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

class ShowNativeAdAction(
    private val editor: MultiFitEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : (NativeAdView?) -> Unit {
    override fun invoke(view: NativeAdView?) {
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.show()
            binding.mediumNativeLayout.adContainer.show()
            binding.mediumNativeLayout.shimmerViewContainer.hide()
            // Clearing first leaves only the new ad in the container.
            binding.mediumNativeLayout.adContainer.removeAllViews()
            // A View can have only one parent, and adding one still attached elsewhere throws
            // IllegalStateException, so it is detached first.
            if (view?.parent != null) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
            }
            binding.mediumNativeLayout.adContainer.addView(view)
        }
    }
}
