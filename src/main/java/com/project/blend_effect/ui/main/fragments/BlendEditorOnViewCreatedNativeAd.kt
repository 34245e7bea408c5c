/*
 * Handles a native ad result. A null ad hides the pro layout. Otherwise the activity shows the ad
 * with the medium native layout, passing BlendEditorOnViewCreatedNativeAdView as the view callback
 * and BlendEditorOnViewCreatedNativeAdHide as the hide callback.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.admobs.utils.showNative
import com.example.ads.crosspromo.helper.hide
import com.google.android.gms.ads.nativead.NativeAd

internal class BlendEditorOnViewCreatedNativeAd(private val editor: BlendEditor) : Function1<NativeAd?, Unit> {
    override fun invoke(nativeAd: NativeAd?) {
        when (nativeAd) {
            null -> {
                editor._binding?.proLayout?.hide()
            }

            else -> {
                // Without an attached activity, nothing is shown and the pro layout is left as it
                // is.
                editor.activity?.showNative(
                    com.normelia.collagemaker.photoeffects.photoeditor.R.layout.medium_native_layout,
                    nativeAd,
                    BlendEditorOnViewCreatedNativeAdView(editor),
                    BlendEditorOnViewCreatedNativeAdHide(editor)
                )
            }
        }
    }
}
