/*
 * Shows a download dialog, then a rewarded interstitial. Its first callback adds the frame to
 * recents and loads it; its second only dismisses the dialog.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.showRewardedInterstitial
import com.project.common.utils.createDownloadingDialog

/** Wires a rewarded interstitial for a paywalled frame. */
internal class RewardedAdFlow(
    private val activity: MainActivity,
    private val frame: FrameObject,
    private val updateRecycler: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Stored on the activity so that DismissDownloadDialogAction later closes this same
        // dialog.
        activity.downloadDialog = createDownloadingDialog(activity, frame.baseUrl, frame.thumb, frame.thumbtype)
        activity.showRewardedInterstitial(
            RewardedFrameAction(activity, frame, updateRecycler),
            DismissDownloadDialogAction(activity),
            frame.rewardedAd,
        )
    }
}
