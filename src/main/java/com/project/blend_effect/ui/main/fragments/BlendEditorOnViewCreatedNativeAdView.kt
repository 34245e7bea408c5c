/*
 * Puts a rendered native ad view into the editor's ad area. It shows the pro layout and ad
 * container, hides the shimmer placeholder, empties the container and then adds the view. Every
 * step is null-safe on the binding. Any throwable is swallowed, so a failure leaves the views in
 * whatever state the earlier steps reached.
 */
package com.project.blend_effect.ui.main.fragments

import com.project.common.databinding.MediumNativeLayoutBinding
import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView

internal class BlendEditorOnViewCreatedNativeAdView(private val editor: BlendEditor) : Function1<NativeAdView?, Unit> {
    override fun invoke(adView: NativeAdView?) {
        try {
            editor._binding?.proLayout?.show()
            (editor._binding?.fgImage as MediumNativeLayoutBinding?)?.adContainer?.show()
            (editor._binding?.fgImage as MediumNativeLayoutBinding?)?.shimmerViewContainer?.hide()
            (editor._binding?.fgImage as MediumNativeLayoutBinding?)?.adContainer?.removeAllViews()
            // A null ad view leaves the container empty but visible, with the shimmer already
            // hidden.
            if (adView != null) {
                // Detach from any previous parent before adding to the container
                if (adView.parent != null) {
                    // A view can have only one parent, and addView throws if the view is still
                    // attached elsewhere.
                    val parentView = adView.parent as ViewGroup
                    parentView.removeView(adView)
                }
                (editor._binding?.fgImage as MediumNativeLayoutBinding?)?.adContainer?.addView(adView)
            }
        } catch (_: Throwable) {
        }
    }
}
