/*
 * Plays the rewarded interstitial for frame effects when the user accepts the locked-frame dialog.
 * It removes the PRO state once the ad is dismissed and does nothing on failure.
 */
package com.project.photo_editor.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewardedInterstitial

internal class ShowRewardedFrameAd(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        photoEditor.activity?.let {
            it.showRewardedInterstitial(
                onDismiss = RemoveProAfterRewardedAd(photoEditor),
                onFailed = RewardedAdNoOp,
                key = Constants.showRewardAdPhotoEditorEffects,
            )
        }
    }
}
