/*
 * When the editor is attached to an activity, shows a rewarded interstitial, passing the
 * pro-layout hider and a no-op failure callback.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewardedInterstitial

internal class MultiFitEditorShowRewardAd(private val editor: MultiFitEditor): Function0<Unit> {
    override fun invoke() {
        editor.activity?.also {
            it.showRewardedInterstitial(
                MultiFitEditorHideProLayoutOnReward(editor),
                MultiFitEditorNoOpOnAdFailed,
                Constants.showRewardAdFrameEditorFrames
            )
        }
    }
}
