package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.net.Uri
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial

/**
 * Dismisses the process dialog if it is still showing, then shows the interstitial
 * before the editor is opened with [pathList].
 */
internal class OpenEditorInterstitialAction(
    private val collage: GalleryActivityCollage,
    private val pathList: ArrayList<String>
) : () -> Unit {
    override fun invoke() {
        // Any exception from dismissing or showing the ad is swallowed here, so the editor may
        // never open.
        runCatching {
            val processDialog = collage.bottomSheetProcessDialog
            // Dismiss only while the activity window is alive; dismissing after teardown can
            // throw.
            if (processDialog != null && processDialog.isShowing && !collage.isFinishing && !collage.isDestroyed) {
                processDialog.dismiss()
            }
            collage.showInterstitial(
                CollageOpenEditorFirst(collage, collage, pathList),
                CollageOpenEditorSecond(collage, collage, pathList),
                Constants.showImageSelectionNextAd
            )
        }
    }
}
