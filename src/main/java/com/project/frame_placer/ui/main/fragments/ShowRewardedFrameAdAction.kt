/*
 * Plays a rewarded interstitial for frame-editor frames, with ProLayoutHideAction as the callback
 * that clears the pro layout and tags. It does nothing when no activity is attached.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewardedInterstitial

internal class ShowRewardedFrameAdAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        editor.mActivity?.let {
            it.showRewardedInterstitial(
                ProLayoutHideAction(editor),
                RewardedInterstitialDismissAction,
                Constants.showRewardAdFrameEditorFrames
            )
        }
    }
}
