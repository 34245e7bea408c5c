/*
 * Function object for the enhance button: it logs the click, resets the progress text, then sends
 * a GenerateToken intent to the view model either right away or after a rewarded interstitial. Pro
 * users and requests whose reward was already granted skip the ad. The ad's success callback sets
 * rewardGranted, so a later click on the same request goes straight through. Each intent is sent
 * from an IO coroutine on the request's lifecycle scope, and only while an activity is attached.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.lifecycle.lifecycleScope
import com.project.common.utils.eventForGalleryAndEditor
import com.example.ads.admobs.utils.loadRewarded
import com.example.ads.admobs.utils.showRewardedInterstitial
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EnhanceClickAction(private val request: EnhanceRequest) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor(
            "enhancer_request",
            "enhance_btn",
            false
        )
        // Throws if the binding is null, so this must run only while the view exists.
        request._binding!!.progressText.text = "0%"
        if (Constants.isProVersion() || request.rewardGranted) {
            eventForGalleryAndEditor(
                "enhancer_request",
                "next",
                false
            )
            request.lifecycleScope.launch(Dispatchers.IO) {
                request.activity?.let {
                    request.aiEnhancerViewModel.enhancerIntent?.send(
                        EnhancerIntent.GenerateToken(
                            it
                        )
                    )
                }
            }


        } else {
            request.activity?.let {
                // The first callback preloads the next rewarded ad, marks the reward granted and
                // proceeds like the pro path; the second only logs a failure event and sends no
                // intent.
                it.showRewardedInterstitial({
                    request.activity?.loadRewarded({}, {})
                    request.rewardGranted = true
                    eventForGalleryAndEditor(
                        "enhancer_request",
                        "next",
                        false
                    )
                    request.lifecycleScope.launch(Dispatchers.IO) {
                        request.activity?.let {
                            request.aiEnhancerViewModel.enhancerIntent?.send(
                                EnhancerIntent.GenerateToken(
                                    it
                                )
                            )
                        }

                    }

                }, {
                    eventForGalleryAndEditor(
                        "enhancer_request",
                        "failed",
                        false
                    )
                }, true
                )
            }
        }
    }
}
