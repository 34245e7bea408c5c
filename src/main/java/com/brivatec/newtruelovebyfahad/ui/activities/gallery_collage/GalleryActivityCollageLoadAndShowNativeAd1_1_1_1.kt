/*
 * Success callback for a native ad placed in an ExitDialogBinding. When it gets a non-null ad
 * view, it shows the ad area and the template slot, hides the placeholder image and mounts the ad
 * inside the slot.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.view.ViewGroup
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.google.android.gms.ads.nativead.NativeAdView
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.project.common.databinding.ExitDialogBinding

internal class GalleryActivityCollageLoadAndShowNativeAd1_1_1_1(
    private val binding: ExitDialogBinding
) : (NativeAdView?) -> Unit {
    override fun invoke(nativeAd: NativeAdView?): Unit = with(binding) {
        // A null ad leaves every view unchanged.
        if (nativeAd == null) return@with
        // The slot is emptied before the ad is added, so repeated calls leave only one ad view in
        // it.
        nativeContainer?.show()
        ((exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).show()
        (exitTitleTv as BackgroundRowItemBinding).image.hide()
        ((exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).removeAllViews()
        // The ad view may still be attached to a previous container
        if (nativeAd?.parent != null) {
            (nativeAd.parent as ViewGroup).removeView(nativeAd)
        }
        ((exitTitleTv as BackgroundRowItemBinding).templateCv as ViewGroup).addView(nativeAd)
    }
}
