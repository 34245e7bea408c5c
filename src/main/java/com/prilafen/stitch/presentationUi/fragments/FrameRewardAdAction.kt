/*
 * Shows a rewarded interstitial keyed to frame editor frames; dismissing it hides the pro layout,
 * and a failed ad does nothing.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewardedInterstitial

internal class FrameRewardAdAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no activity, so no ad is shown.
        fragment.activity?.let { activity ->
            activity.showRewardedInterstitial(
                onDismiss = HideProLayoutAction(fragment),
                onFailed = NoOpFrameAdAction,
                key = Constants.showRewardAdFrameEditorFrames
            )
        }
    }
}
