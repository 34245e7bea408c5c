/*
 * Handles a tap on a frame in the For You list. It first reports the click to MainActivity, then
 * splits on whether the frame is locked. A locked frame opens a pro dialog that offers either a
 * rewarded ad or the pro screen. Any other frame is added to recents and loaded through
 * apiViewModel.getFrame after an interstitial. Both paths create a downloading dialog and share it
 * through the static FeaturedFragment.downloadDialog and MainActivity.downloadDialog, so the ad
 * callbacks and the activity can reach it.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showRewardedInterstitial
import com.example.ads.dialogs.createProFramesDialog
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedFragment
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.project.common.repo.room.model.RecentsModel
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.createDownloadingDialog
import com.project.common.utils.getProScreen

/**
 * Function object that carries the fragment, the frame and its list position until the click runs;
 * position is only passed on to unlockFrame.
 */
internal class FrameClickAction(
    private val fragment: ForYouFragment,
    private val frame: GetFeatureScreenQuery.Frame,
    private val position: Int
): () -> Unit {
    override fun invoke() {


        (fragment.mActivity as? MainActivity)?.let {
            // The click is reported only when the host is a MainActivity; the unlock or open logic
            // below runs either way.
            MainActivity.eventForFrameClick(
                FrameObject(
                    frame.id,
                    frame.title,
                    "feature",
                    "",
                    "feature",
                    frame.tags?:"",
                    frame.baseUrl?:"",
                    frame.thumb,
                    frame.thumbtype,
                    Constants.showForYouFrameClickAd,
                    Constants.showRewardAdFeatureForYou,
                    frame,
                    "list"
                )
            )
        }


        // Nothing opens without a context. For example, tags "Paid" on a non-pro user whose id is
        // not in rewardedAssetsList shows the dialog, while tags "Free", "" or null open the frame
        // directly.
        fragment.mContext?.let { mContext ->

            // Locked frames show the pro dialog; free, pro or already rewarded frames open directly
            if (frame.tags != "Free" && frame.tags?.isNotEmpty() == true && !com.example.inapp.helpers.Constants.isProVersion() && !ConstantsCommon.rewardedAssetsList.contains(
                    frame.id
                )
            ) {
                fragment.mActivity?.let { activity ->

                    activity.createProFramesDialog(Constants.showRewardAdFeatureForYou, "${frame.baseUrl}${frame.thumb}", ContextCompat.getDrawable(mContext, when (frame.thumbtype?.lowercase()) {
                        // thumbtype is compared case-insensitively, and a null or unknown type
                        // falls back to the portrait placeholder.
                        FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                        FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                        FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                        else -> R.drawable.frame_placeholder_portrait
                    }), {
                        // The dialog is stored before the ad is shown so that the dismiss callback
                        // below can find and close it.
                        FeaturedFragment.downloadDialog = fragment.mActivity?.let { frameActivity->
                            createDownloadingDialog(frameActivity, frame.baseUrl, frame.thumb, frame.thumbtype)
                        }

                        (fragment.mActivity as? MainActivity)?.let {
                            it.downloadDialog = FeaturedFragment.downloadDialog
                        }
                        fragment.mActivity?.let { context->
                            context.showRewardedInterstitial({
                                // The first callback records the frame and unlocks it, and the
                                // second closes the downloading dialog if it is still showing.
                                fragment.apiViewModel.addToRecent(RecentsModel(frame))
                                // The id is persisted and cached on the IO dispatcher, and only
                                // after that does unlockFrame run on the main thread.
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    fragment.frameDataStore.writeUnlockedId(frame.id)
                                    // Once the id is in this list, the lock check above fails on
                                    // the next tap, so the frame opens directly without the
                                    // dialog.
                                    ConstantsCommon.rewardedAssetsList.add(
                                        frame.id
                                    )
                                    withContext(Dispatchers.Main) {
                                        unlockFrame(position, frame, fragment)
                                    }
                                }.invokeOnCompletion {

                                }
                            }, {
                                FeaturedFragment.downloadDialog?.let {dialog->
                                    if (dialog.isShowing){
                                        dialog.dismiss()
                                    }
                                }
                            }, Constants.showRewardAdFeatureForYou)

                        }
                    }, {
                        // Any exception from building or starting the pro screen intent is
                        // swallowed, so the tap then has no effect.
                        try {
                            fragment.mActivity?.applicationContext?.let {ctx->
                                Intent().apply {
                                    setClassName(
                                        ctx,
                                        getProScreen()
                                    )
                                    // The pro screen is opened with from_frames set to false.
                                    putExtra("from_frames",false)
                                    fragment.startActivity(this)
                                }
                            }
                        } catch (e: Exception) {

                        }

                    }, {

                        }, frame.tags?.lowercase() == "paid"

                    )


                }
            }
            else {
                // Unlocked path: the same shared downloading dialog is set up before the frame is
                // requested.
                FeaturedFragment.downloadDialog = fragment.mActivity?.let { frameActivity->
                    createDownloadingDialog(frameActivity, frame.baseUrl, frame.thumb, frame.thumbtype)
                }
                (fragment.mActivity as? MainActivity)?.let {
                    it.downloadDialog = FeaturedFragment.downloadDialog
                }
                    fragment.apiViewModel.addToRecent(RecentsModel(frame))
                    fragment.mActivity?.showInterstitial({
                        // Thumbs under android_asset are bundled, so they are always loaded
                        // offline. For example, a thumb path containing "android_asset" gives
                        // false even when the network is available.
                        val isOnline: Boolean = if (!frame.thumb.contains("android_asset")){
                            ConstantsCommon.isNetworkAvailable
                        } else {
                            false
                        }

                        fragment.apiViewModel.getFrame(frame.id, isOnline)


                    }, {

                        // This callback repeats the first one, so getFrame is requested whichever
                        // of the two callbacks the interstitial helper calls.
                        val isOnline: Boolean = if (!frame.thumb.contains("android_asset")){
                            ConstantsCommon.isNetworkAvailable
                        } else {
                            false
                        }
                        fragment.apiViewModel.getFrame(frame.id, isOnline)
                    }, Constants.showForYouFrameClickAd)

            }

        }
    }
}
