/*
 * Opens the processing bottom sheet and, before showing it, starts loading a native ad into the
 * sheet. The two dialog callbacks handle load success and failure, and nativeProcessingConfig
 * supplies the settings.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.show
import com.example.ads.admobs.utils.nativeProcessingConfig

internal suspend fun GalleryActivityCollageObserveData1_4(
    collage: GalleryActivityCollage
) {
    with(collage) {
            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog!!.isShowing && !isFinishing && !isDestroyed) {

                bottomSheetProcessDialogBinding?.let {

                    // The shared cached native ad in Constants.native_ is cleared before the new
                    // load starts.
                    Constants.native_.nativeAd = null

                    // Non-pro users see the ad container at once; for pro users the container
                    // keeps its current visibility.
                    if (!com.example.inapp.helpers.Constants.isProVersion()) {
                        it.nativeContainer?.show()
                    }

                    // Any exception thrown while starting the ad load is caught, so the sheet is
                    // still shown.
                    runCatching {
                        collage.loadAndShowNativeOnBoarding(
                            GalleryActivityCollageLoadAndShowNativeAd1_1_1_1(it),
                            GalleryActivityCollageLoadAndShowNativeAd1_1_1_2(it),
                            collage.nativeProcessingConfig()
                        )
                    }
                }

                bottomSheetProcessDialog!!.show()
            }

    }
}
