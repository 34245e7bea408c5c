/*
 * Handles a tap on a frame: it logs the click, then either opens the frame behind an interstitial
 * or shows the pro frames dialog. The open path adds the frame to recents and stores a download
 * dialog on the activity. It then hands a fetch callback to one of two interstitial helpers,
 * chosen by homeNewInterStrategy. The locked path picks a thumbnail placeholder and passes
 * OpenProScreenAction and RewardedAdFlow to createProFramesDialog.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.dialogs.createProFramesDialog
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.project.common.repo.room.model.RecentsModel
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.example.ads.admobs.utils.homeInterstitial
import com.project.common.utils.createDownloadingDialog

/**
 * The frame item click handler. Routing by pro status + paywall tag:
 * non-pro + non-free + not already-rewarded → show the paywall dialog (pro upgrade / rewarded
 * ad); otherwise add-to-recent, show the interstitial, then fetch the frame.
 */
internal class FrameClickAction(
    private val activity: MainActivity,
    private val frame: FrameObject,
    private val updateRecycler: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        MainActivity.eventForFrameClick(frame)
        val isPro = Constants.isProVersion()
        val thumbType = frame.thumbtype
        val thumb = frame.thumb
        val baseUrl = frame.baseUrl
        val advanceTag = frame.tags
        val freeTag = "Free"

        // Any one condition opens the frame: a pro user, a null or empty tag, a tag exactly
        // "Free", or an id already in rewardedAssetsList. The comparison is case-sensitive, so a
        // tag "free" goes to the dialog.
        if (isPro || advanceTag == null || advanceTag.isEmpty() || advanceTag == freeTag || ConstantsCommon.rewardedAssetsList.contains(frame.id)
        ) {
            activity.apiViewModel.addToRecent(RecentsModel(frame.frameBody))
            // Stored on the activity so that other callbacks can reach the same dialog through
            // activity.downloadDialog.
            activity.downloadDialog = createDownloadingDialog(activity, baseUrl, thumb, thumbType)
            if (com.example.ads.Constants.homeNewInterStrategy) {
                activity.showNewInterstitial(activity.homeInterstitial(), LoadInterstitialAndFetchFrame(activity, frame))
            } else {
                activity.showInterstitial(
                    FetchFrameAfterLoad(activity, frame),
                    FetchFrameAfterDismiss(activity, frame),
                    frame.interstitialAd
                )
            }
        } else {
            val proScreenAction = OpenProScreenAction(activity)
            val rewardedAdFlow = RewardedAdFlow(activity, frame, updateRecycler)

            // Plain concatenation with no separator added, so baseUrl must already end where thumb
            // begins.
            val thumbUrl = "$baseUrl$thumb"
            // The type match ignores case, so "Landscape" and "LANDSCAPE" both pick the landscape
            // placeholder; an unknown type falls back to portrait.
            val placeholder: Drawable? = when {
                thumbType.lowercase() == FrameThumbType.PORTRAIT.type.lowercase() -> ContextCompat.getDrawable(activity, R.drawable.frame_placeholder_portrait)
                thumbType.lowercase() == FrameThumbType.LANDSCAPE.type.lowercase() -> ContextCompat.getDrawable(activity, R.drawable.frame_placeholder_landscape)
                thumbType.lowercase() == FrameThumbType.SQUARE.type.lowercase() -> ContextCompat.getDrawable(activity, R.drawable.frame_placeholder_squre)
                else -> ContextCompat.getDrawable(activity, R.drawable.frame_placeholder_portrait)
            }
            // The last argument is true only when the lowercased tag equals "paid". advanceTag
            // cannot be null here, because a null tag takes the first branch.
            activity.createProFramesDialog(
                frame.rewardedAd,
                thumbUrl,
                placeholder,
                rewardedAdFlow,
                proScreenAction,
                NoOpProDialogCallback,
                advanceTag.lowercase() == "paid",
            )
        }
    }
}
