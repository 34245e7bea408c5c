/*
 * Runs when the user confirms discarding the collage. It first closes the discard sheet if the
 * activity is still alive and clears Constants.rewardedShown. It then shows an interstitial
 * through one of two ad helpers, chosen by Constants.interstitialStrategyOld. The move on to the
 * gallery happens only inside the ad callbacks. Each callback logs the back event, clears the
 * flag, closes the sheet again, starts GalleryActivityCollage and finishes the editor.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.example.ads.admobs.utils.interstitialBack
import com.project.common.utils.eventForGalleryAndEditor

class DiscardBottomSheetAction(private val activity: CollageEditorActivity) : Function0<Unit> {


    override fun invoke() {
        // Dismissing is skipped once the activity is destroyed, finishing, or has no binding,
        // because the dialog's window belongs to that activity.
        if (!activity.isDestroyed && !activity.isFinishing && activity._binding != null) {
            if (activity.bottomSheetDiscardDialog?.isShowing == true) {
                activity.bottomSheetDiscardDialog?.dismiss()
            }
        }
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }

        // When the new strategy is used, one completion callback follows showNewInterstitial, with
        // activity.interstitialBack() passed as its first argument.
        if (Constants.interstitialStrategyOld.not()) {
            activity.showNewInterstitial(
                activity.interstitialBack()
            ) {
                // runCatching ignores any exception from logging, dismissing or starting the
                // activity, so a failure there leaves the editor open instead of crashing.
                runCatching {
                    eventForGalleryAndEditor("collage_editor", "back", false)
                    if (Constants.rewardedShown) {
                        Constants.rewardedShown = false
                    }


                    // The checks are repeated because the activity may have changed state while
                    // the ad was on screen.
                    if (!activity.isDestroyed && !activity.isFinishing && activity._binding != null) {
                        if (activity.bottomSheetDiscardDialog?.isShowing == true) {
                            activity.bottomSheetDiscardDialog?.dismiss()
                        }
                    }

                    activity.startActivity(
                        Intent(
                            activity,
                            GalleryActivityCollage::class.java
                        )
                    )
                    // Calling finish after startActivity takes the editor off the back stack, so
                    // Back from the gallery does not return to the discarded collage.
                    activity.finish()

                }

            }

        } else {
            // In the older strategy, one callback runs when the ad is not shown and another when
            // it is dismissed; both do the same navigation.
            val onRewardedAdNotShown: () -> Unit = {
                runCatching {
                    eventForGalleryAndEditor("collage_editor", "back", false)
                    if (Constants.rewardedShown) {
                        Constants.rewardedShown = false
                    }


                        if (!activity.isDestroyed && !activity.isFinishing && activity._binding != null) {
                            if (activity.bottomSheetDiscardDialog?.isShowing == true) {
                                activity.bottomSheetDiscardDialog?.dismiss()
                            }
                        }

                        activity.startActivity(
                            Intent(
                                activity,
                                GalleryActivityCollage::class.java
                            )
                        )
                        activity.finish()

                }
            }
            val onAdDismiss: () -> Unit = {
                runCatching {
                    eventForGalleryAndEditor("collage_editor", "back", false)
                    if (Constants.rewardedShown) {
                        Constants.rewardedShown = false
                    }

                    if (!activity.isDestroyed && !activity.isFinishing && activity._binding != null) {
                        if (activity.bottomSheetDiscardDialog?.isShowing == true) {
                            activity.bottomSheetDiscardDialog?.dismiss()
                        }
                    }

                    activity.startActivity(
                        Intent(
                            activity,
                            GalleryActivityCollage::class.java
                        )
                    )
                    activity.finish()

                }
            }

            // Both callbacks go to showInterstitial along with Constants.showDiscardClickAd as its
            // key.
            activity.showInterstitial(
                onRewardedAdNotShown,
                onAdDismiss,
                key = Constants.showDiscardClickAd
            )

        }
    }
}
