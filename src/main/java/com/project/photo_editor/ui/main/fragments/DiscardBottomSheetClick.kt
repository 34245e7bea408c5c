package com.project.photo_editor.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.admobs.utils.interstitialBack


/**
 * Handles the discard click: closes the discard sheet and shows an interstitial before leaving.
 */
internal class DiscardBottomSheetClick(private val editor: PhotoEditor) : Function0<Unit> {

    override fun invoke() {
        // Reset the rewardedShown flag if it was set
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }

        val act = editor.activity
        // When the editor has no activity, nothing happens at all: no dismissal, no ad and no
        // return to the gallery.
        if (act != null) {
            // Dismiss the dialog if it is still showing
            if (!act.isFinishing && !act.isDestroyed) {
                val dialog = editor.bottomSheetDiscardDialog
                if (dialog != null && dialog.isShowing) {
                    editor.bottomSheetDiscardDialog?.dismiss()
                }
            }

            // Show the interstitial ad according to strategy
            if (!Constants.interstitialStrategyOld) {
                // If getting the ad id or showing the ad throws, the error is swallowed and no
                // navigation to the gallery follows.
                try {
                    val editorActivity = editor.activity
                    if (editorActivity != null) {
                        val adId = editorActivity.interstitialBack()
                        editorActivity.showNewInterstitial(adId, DiscardNewInterstitialCallback(act, editor))
                    }
                } catch (ignored: Throwable) {
                }
            } else {
                // Both callbacks navigate to the gallery.
                act.showInterstitial(
                    DiscardInterstitialShownCallback(act, editor),
                    DiscardInterstitialDismissCallback(act, editor),
                    Constants.showDiscardClickAd
                )
            }
        }
    }
}
