/*
 * Picks how a locked item is unlocked, based on the current feature. For frames it opens the
 * pro-frames dialog. That dialog's ad button runs the rewarded interstitial action, its pro button
 * opens the pro screen, and cancel goes to an empty callback. It also gets the frame's thumbnail
 * URL and a placeholder drawable. For any other feature a rewarded ad is shown directly, and the
 * menu is hidden once that ad is dismissed.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.core.content.ContextCompat

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewarded
import com.example.ads.dialogs.FrameThumbType
import com.example.ads.dialogs.createProFramesDialog
import com.project.common.enum_classes.EditorBottomTypes
import com.normelia.collagemaker.photoeffects.photoeditor.R

class PipEditorProFrameOrFilterAction(private val editor: PipEditor) : () -> Unit {
    override fun invoke() {
        if (editor.currentFeature == EditorBottomTypes.FRAME) {
            editor.activity?.let {
                it.createProFramesDialog(
                    onYesClick = PipEditorShowRewardAdFramesAction(editor),
                    onYesProClick = PipEditorOpenProScreenAfterAdAction(editor),
                    onNoClick = PipEditorEmptyCallback,
                    key = Constants.showRewardAdPipEditorFrames,
                    path = editor.frameEditorViewModel.baseUrl + editor.frameEditorViewModel.thumb,
                    // Placeholder drawable depends on the frame's thumb orientation
                    placeHolder = when (editor.frameEditorViewModel.thumbType.lowercase()) {
                        // Both sides are lower-cased, so matching ignores case; any unrecognised
                        // thumb type falls back to the portrait placeholder.
                        FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                        FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                        FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                        else -> R.drawable.frame_placeholder_portrait
                    }.let { id ->
                        ContextCompat.getDrawable(it, id)
                    })
            }

        } else {
            // No ad key is passed on this path, unlike the frames dialog.
            editor.activity?.let {
                it.showRewarded(
                    onAdDismiss = PipEditorHideMenuAfterAdAction(editor),
                    onFailed = PipEditorInnerEmptyCallbackOne
                )
            }
        }
    }
}
