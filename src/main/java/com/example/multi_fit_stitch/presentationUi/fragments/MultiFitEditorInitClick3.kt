/*
 * Handles a tap on locked content. For the frame feature it opens the pro frames dialog with
 * reward-ad, pro-screen and no-op callbacks. Otherwise it shows a rewarded ad with
 * MultiFitEditorHideProLayout as its first callback.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewarded
import com.example.ads.dialogs.createProFramesDialog
import com.project.common.enum_classes.EditorBottomTypes

class MultiFitEditorInitClick3(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        if (editor.currentFeature == EditorBottomTypes.FRAME) {

            // Both branches do nothing when the fragment has no activity.
            editor.activity?.let { act ->
                act.createProFramesDialog(
                    Constants.showRewardAdFrameEditorFrames,
                    "",
                    null,
                    MultiFitEditorShowRewardAd(editor),
                    MultiFitEditorOpenProScreenAfterAd(editor),
                    MultiFitEditorNoOpClick
                )
            }
        } else {
            editor.activity?.let {
                it.showRewarded(MultiFitEditorHideProLayout(editor), MultiFitEditorNoOpOnAdClosed)
            }
        }
    }
}
