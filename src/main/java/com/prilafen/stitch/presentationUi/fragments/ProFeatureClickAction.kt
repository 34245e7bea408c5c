/*
 * Handles a pro unlock request by branching on the editor's current bottom feature. In the frame
 * feature it opens the pro frames dialog, where yes plays a rewarded interstitial, the pro button
 * opens the pro screen and no does nothing. Any other feature goes straight to a rewarded ad whose
 * first callback hides the pro layout.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewarded
import com.example.ads.dialogs.createProFramesDialog
import com.project.common.enum_classes.EditorBottomTypes

internal class ProFeatureClickAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.currentFeature == EditorBottomTypes.FRAME) {
            fragment.activity?.let { activity ->
                activity.createProFramesDialog(
                    Constants.showRewardAdFrameEditorFrames,
                    path = "",
                    onYesClick = FrameRewardAdAction(fragment),
                    onYesProClick = OpenProScreenFromDialogAction(fragment),
                    onNoClick = NoOpFrameDialogAction
                )
            }
        } else {
            // Both branches do nothing when the fragment has no activity.
            fragment.activity?.let { activity ->
                activity.showRewarded(
                    HideProLayoutAfterAdAction(fragment),
                    NoOpAdAction
                )
            }
        }
    }
}
