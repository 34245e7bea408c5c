/*
 * Failure callback for the collage screen's native ad. It hides stickerRootV and flAdsNative, and
 * each step is skipped when _binding or that view is null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.view.View
import com.example.ads.crosspromo.helper.hide

internal class GalleryActivityCollageLoadAndShowNativeAdCollage1_1_1_2(
    private val collage: GalleryActivityCollage
) : () -> Unit {
    override fun invoke() {
        with(collage) {
            collage._binding?.stickerRootV?.visibility = View.GONE
            collage._binding?.flAdsNative?.hide()
        }
    }
}
