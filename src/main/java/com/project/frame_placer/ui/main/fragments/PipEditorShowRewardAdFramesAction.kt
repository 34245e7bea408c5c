/*
 * Starts a rewarded interstitial under the frames ad key. When it is dismissed the menu is hidden
 * and pro tags are removed, and a failure goes to an empty callback.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewardedInterstitial

class PipEditorShowRewardAdFramesAction(private val editor: PipEditor) : () -> Unit {
    override fun invoke() {
        editor.activity?.let {
            it.showRewardedInterstitial(
                onDismiss = PipEditorHideMenuAndRemoveProTagsAction(editor),
                onFailed = PipEditorInnerEmptyCallbackTwo,
                key = Constants.showRewardAdPipEditorFrames,
            )
        }
    }
}
