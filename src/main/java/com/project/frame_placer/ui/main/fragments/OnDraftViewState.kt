/*
 * Reacts to draft view states on the PIP editor. When a draft is added and FramePlacerActivity
 * hosts the fragment, it shows an interstitial ad and then closes the activity. When a draft is
 * deleted, it goes to save-and-share. Constants.interstitialStrategyOld picks one of two ad paths,
 * and both end the same way: they dismiss the process bottom sheet if it still shows and the
 * fragment is visible and attached, then finish the activity. Each close step sits in a try/catch
 * so that a torn-down view or activity does not crash.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.example.ads.admobs.utils.interstitialBack


internal fun PipEditor.onDraftViewState(draftState: DraftViewState) {
    if (draftState is DraftViewState.DraftAdded) {

        // With a null activity nothing is shown and nothing is finished.
        activity?.let {


            if (it is FramePlacerActivity) {


                // The old strategy passes separate completion and failure callbacks plus the
                // showDraftClickAd flag, while the new strategy passes a config from
                // interstitialBack() and a single dismissal callback.
                if (Constants.interstitialStrategyOld) {
                    // Before finishing, the activity is checked to be alive, because the callback
                    // can run after the activity has already begun closing.
                    val onInterstitialComplete = {
                        try {
                            if (!it.isFinishing && !it.isDestroyed) {
                                // The sheet is only dismissed while the fragment is still visible
                                // and attached.
                                if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && isVisible && !isDetached) {
                                    bottomSheetProcessDialog?.dismiss()
                                }
                                it.finish()
                            }
                        } catch (e: Throwable) {
                            // error closing after interstitial
                        }
                    }
                    // Both callbacks run the same close logic, so whichever one the ad helper
                    // invokes, the activity finishes.
                    it.showInterstitial(
                        onInterstitialComplete,
                        onAdFailedOrDismissed = {

                            try {
                                if (!it.isFinishing && !it.isDestroyed) {
                                    if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && isVisible && !isDetached) {
                                        bottomSheetProcessDialog?.dismiss()
                                    }
                                    it.finish()
                                }
                            } catch (e: Throwable) {
                                // not showing
                            }
                        },
                        Constants.showDraftClickAd
                    )
                } else {

                    try {
                        // In this path the liveness check runs once before the ad is requested,
                        // and the dismissal callback does not repeat it.
                        if (!it.isFinishing && !it.isDestroyed) {
                            try {
                                it.showNewInterstitial(adConfigModel = it.interstitialBack(),
                                    onAdDismissed = {
                                        try {
                                            if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && isVisible && !isDetached) {
                                                bottomSheetProcessDialog?.dismiss()
                                            }
                                            it.finish()
                                        } catch (e: Throwable) {
                                            // view destroyed
                                        }
                                    }
                                )
                            } catch (e: Throwable) {
                                // interstitial could not be shown
                            }
                        }
                    } catch (e: Throwable) {
                        // activity is not alive
                    }
                }
            }
        }
    } else if (draftState is DraftViewState.DraftDeleted) {
        // A deleted draft goes straight to the save-and-share screen, with no ad.
        navigateToSaveAndShare()
    }
}
