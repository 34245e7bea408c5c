/*
 * Offers a way to unlock a pro feature when its item is clicked. In the frame tab it shows a pro
 * frames dialog built from the selected frame's thumbnail, with callbacks to play a rewarded
 * interstitial (ShowRewardedFrameAdAction) or open the pro screen. In every other tab it plays a
 * rewarded ad directly, with ProLayoutHideFromRewardAction as its first callback. Nothing is shown
 * when the editor has no activity.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.core.content.ContextCompat
import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewarded
import com.example.ads.dialogs.FrameThumbType
import com.example.ads.dialogs.createProFramesDialog
import com.project.common.enum_classes.EditorBottomTypes
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class ProFeatureClickAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        if (editor.currentFeature == EditorBottomTypes.FRAME) {
            editor.mActivity?.let { safeActivity ->
                val thumbDrawable = ContextCompat.getDrawable(
                    safeActivity, when (editor.frameEditorViewModel.thumbType.lowercase()) {
                        FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                        FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                        FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                        else -> R.drawable.frame_placeholder_portrait
                    }
                )

                // The remote thumbnail URL joins baseUrl and thumb with no separator, so baseUrl
                // must already end with any needed slash.
                safeActivity.createProFramesDialog(
                    Constants.showRewardAdFrameEditorFrames,
                    "${editor.frameEditorViewModel.baseUrl}${editor.frameEditorViewModel.thumb}",
                    thumbDrawable,
                    ShowRewardedFrameAdAction(editor),
                    OpenProScreenFromRewardAction(editor),
                    ProFramesDismissAction
                )
            }
        } else {
            editor.mActivity?.let {
                it.showRewarded(
                    ProLayoutHideFromRewardAction(editor),
                    RewardedDismissAction
                )
            }
        }
    }
}
