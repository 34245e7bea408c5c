/*
 * Runs when a discard is confirmed. It resets the shared rewarded flag and closes the discard
 * sheet. It then passes leaving the editor to an interstitial helper.
 * Constants.interstitialStrategyOld picks which helper runs. Each helper receives
 * DiscardNavigateAction callbacks that clear the images and return to the gallery.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.example.ads.admobs.utils.interstitialBack

class DiscardAdAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        // _activity must be non-null here. The sheet is dismissed only while that activity is
        // neither finishing nor destroyed.
        if (!editor._activity!!.isFinishing && !editor._activity!!.isDestroyed) {
            editor.bottomSheetDiscardDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
        // Nothing past this point runs unless the host is MultiFitActivity, so no ad is shown and
        // no navigation happens.
        if (editor.activity != null && editor.activity is MultiFitActivity) {
            if (!Constants.interstitialStrategyOld) {
                editor.activity?.let {
                    it.showNewInterstitial(
                        editor.activity?.let { activity -> activity.interstitialBack() },
                        DiscardNavigateAction1(editor)
                    )
                }
            } else {
                editor.activity?.let {
                    it.showInterstitial(
                        DiscardNavigateAction2(editor),
                        DiscardNavigateAction3(editor),
                        Constants.showDiscardClickAd
                    )
                }
            }
        }
    }
}
