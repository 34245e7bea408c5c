package com.example.ai_enhancer.ui.main.fragments

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

/**
 * Callback khi native ad load thành công — hiển thị ad vào container.
 */
internal class NativeAdShowAction(
    private val fragment: EnhanceResult,
    private val binding: BottomSheetDiscardMultiFitBinding
) : (NativeAdView?) -> Unit {
    override fun invoke(adView: NativeAdView?) { fragment.showNativeAdInBottomSheet(binding, adView) }
}


/**
 * Render the loaded native ad into the discard bottom-sheet UI.
 */
private fun EnhanceResult.showNativeAdInBottomSheet(
    binding: BottomSheetDiscardMultiFitBinding,
    nativeAdLarge: NativeAdView?
) {
    // The loaded ad is dropped if the fragment is hidden or detached by the time loading finishes.
    if (!isVisible || isDetached) return
    binding.nativeContainer.show()
    binding.mediumNativeLayout.apply {
        adContainer.show()
        shimmerViewContainer.hide()
        // Clears any earlier ad so the container holds only this one.
        adContainer.removeAllViews()
        (nativeAdLarge?.parent as ViewGroup?)?.removeView(nativeAdLarge)
        adContainer.addView(nativeAdLarge)
    }
}
