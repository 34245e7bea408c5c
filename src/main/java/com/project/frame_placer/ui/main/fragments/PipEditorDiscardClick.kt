/*
 * Handles a confirmed discard in the PiP editor. It clears the rewarded-ad flag and closes the
 * discard sheet while the activity is still alive. It then logs the "back" event and finishes the
 * host, either from the interstitial callbacks when the old interstitial strategy is on, or
 * straight away otherwise. The host is closed only when it is a FramePlacerActivity, and a
 * Throwable from the logging or the finish is swallowed so the click can never crash the editor.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.common.utils.eventForGalleryAndEditor

class PipEditorDiscardClick(private val editor: PipEditor) : () -> Unit
{
    override fun invoke()
    {
        // The rewarded-shown flag is reset on every discard, whether or not an interstitial
        // follows.
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        editor.activity?.let { activity ->

            if ((!activity.isFinishing && !activity.isDestroyed)) {
                // The sheet is dismissed only while it is showing and only when the activity is
                // neither finishing nor destroyed.
                if (editor.bottomSheetDiscardDialog?.isShowing == true) {
                    editor.bottomSheetDiscardDialog?.dismiss()
                }
            }
            // With the old strategy, leaving the editor waits for the ad. Both the shown callback
            // and the failed-or-dismissed callback log and finish, so the editor closes whatever
            // the ad does.
            if (Constants.interstitialStrategyOld)
            {
                activity.showInterstitial(
                    onAdShowed = {

                        try {
                            eventForGalleryAndEditor(
                                "pip_editor",
                                "back",
                                false
                            )
                            // Any other host activity gets the event but stays open.
                            if (activity is FramePlacerActivity) {
                                activity.finish()
                            }

                        } catch (_: Throwable) {

                        }
                    },
                    onAdFailedOrDismissed = {
                        try {
                            eventForGalleryAndEditor(
                                "pip_editor",
                                "back",
                                false
                            )
                            if (activity is FramePlacerActivity) {
                                activity.finish()
                            }
                        } catch (_: Throwable) {

                        }
                    },
                    key = Constants.showDiscardClickAd
                )
            }else
            {
                try {
                    eventForGalleryAndEditor(
                        "pip_editor",
                        "back",
                        false
                    )
                    if (activity is FramePlacerActivity) {
                        activity.finish()
                    }

                } catch (_: Throwable) {

                }
            }

        }
    }

}
