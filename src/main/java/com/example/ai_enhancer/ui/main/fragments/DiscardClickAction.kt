/*
 * Handles a confirmed discard on the enhance result: it clears the rewarded flag, closes the
 * discard sheet if the activity is still alive, then shows an interstitial. With the new strategy,
 * EnhanceResultDiscardBackAction does the follow-up work. With the old strategy, both ad callbacks
 * log a back event, ask the gallery to refresh through a fragment result and pop the back stack to
 * the gallery. Without an activity, only the flag is reset.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ads.admobs.utils.interstitialBack
import androidx.fragment.app.setFragmentResult
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Discard button click handler used by EnhanceResult.initDiscardBottomSheetClicks.
 */
internal class DiscardClickAction(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        Constants.rewardedShown = false
        result.activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (result.bottomSheetDiscardDialog?.isShowing == true) {
                    result.bottomSheetDiscardDialog?.dismiss()
                }
            }
            // When the old strategy is off, EnhanceResultDiscardBackAction handles what happens
            // after the ad.
            if (!Constants.interstitialStrategyOld) {
                // New Interstitial Flow

                result.activity?.let { safeActivity ->
                    safeActivity.showNewInterstitial(
                        result.activity?.interstitialBack(),
                        EnhanceResultDiscardBackAction(result, activity)
                    )
                }
            } else {
                // Old Interstitial Flow
                activity.showInterstitial(
                    {
                        // Any exception from the fragment result or navigation is swallowed.
                        // popBackStack with inclusive false leaves the gallery destination on top.
                        runCatching {
                            if (activity is AIEnhancerActivity) {
                                eventForGalleryAndEditor("enhancer_result", "back", false)
                                result.setFragmentResult("requestKeyGallery", bundleOf("refresh" to true))
                                result.findNavController()
                                    .popBackStack(com.normelia.collagemaker.photoeffects.photoeditor.R.id.gallery, false)
                            }
                        }
                        // Returns Unit explicitly so the lambda does not yield the Result from
                        // runCatching.
                        Unit
                    },
                    {
                        // Same steps as the first callback, so the discard ends the same way
                        // whichever callback showInterstitial invokes.
                        runCatching {
                            if (activity is AIEnhancerActivity) {
                                eventForGalleryAndEditor("enhancer_result", "back", false)
                                result.setFragmentResult("requestKeyGallery", bundleOf("refresh" to true))
                                result.findNavController()
                                    .popBackStack(com.normelia.collagemaker.photoeffects.photoeditor.R.id.gallery, false)
                            }
                        }
                        Unit
                    },
                    Constants.showDiscardClickAd
                )
            }
        }
    }
}
