/*
 * Handles a tap on a locked PRO item. Outside the frame feature it plays a rewarded ad that clears
 * the PRO state when dismissed. For frames it opens the PRO frames dialog, whose three choices
 * play a rewarded interstitial, open the PRO screen, or do nothing. Nothing happens if the
 * fragment has no activity.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.core.content.ContextCompat

import com.example.ads.Constants
import com.example.ads.admobs.utils.showRewarded
import com.example.ads.dialogs.FrameThumbType
import com.example.ads.dialogs.createProFramesDialog
import com.project.common.enum_classes.EditorBottomTypes
import com.normelia.collagemaker.photoeffects.photoeditor.R

import java.util.Locale

internal class FrameProClick(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        if (photoEditor.currentFeature != EditorBottomTypes.FRAME) {
            // Any other feature — plain rewarded ad.
            photoEditor.activity?.showRewarded(
                onAdDismiss = RemoveProFromFeature(photoEditor),
                onFailed = RewardedNoOp,
            )
            // Returning here keeps the frame dialog from also opening for non-frame features.
            return
        }

        // Frame path — open the locked-frame dialog with a placeholder
        // matching the frame's thumb type, portrait by default.
        photoEditor.activity?.let { activity ->
            activity.createProFramesDialog(
                key = Constants.showRewardAdPhotoEditorEffects,
                path = photoEditor.framesViewModel.effectPath.toString(),
                placeHolder = ContextCompat.getDrawable(
                    activity,
                    when (photoEditor.frameEditorViewModel.thumbType.lowercase(Locale.ROOT)) {
                        // Both sides are lowercased with Locale.ROOT, so the match ignores letter
                        // case and the device locale; for example, a thumb type equal to
                        // LANDSCAPE's type in any letter case picks the landscape placeholder.
                        FrameThumbType.PORTRAIT.type.lowercase(Locale.ROOT) ->
                            R.drawable.frame_placeholder_portrait
                        FrameThumbType.LANDSCAPE.type.lowercase(Locale.ROOT) ->
                            R.drawable.frame_placeholder_landscape
                        FrameThumbType.SQUARE.type.lowercase(Locale.ROOT) ->
                            R.drawable.frame_placeholder_squre
                        else -> R.drawable.frame_placeholder_portrait
                    },
                ),
                onYesClick = ShowRewardedFrameAd(photoEditor),
                onYesProClick = OpenProScreenAfterAd(photoEditor),
                onNoClick = RewardedAdDismissNoOp,
            )
        }
    }
}
