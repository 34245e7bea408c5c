/*
 * Runs when the user confirms leaving the frame editor without saving. It clears the rewarded flag
 * and dismisses the discard sheet while the activity is still alive. It then leaves through one of
 * two ad flows, chosen by Constants.interstitialStrategyOld. The old flow hands showInterstitial
 * two identical navigation lambdas, and which one runs is decided there. The new flow hands
 * DiscardNavigateAction to showNewInterstitial.
 */
package com.project.frame_placer.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialBack
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

class FrameEditorDiscardClickAction(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        // The net effect is that rewardedShown always ends false.
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }

        // Without an activity nothing happens at all, including navigation.
        val mActivity = editor.mActivity ?: return
        val bottomSheetDialog = editor.bottomSheetDiscardDialog
        // Dismissing is skipped on a finishing or destroyed activity, where a dialog operation can
        // fail.
        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
            if (bottomSheetDialog?.isShowing == true) {
                editor.bottomSheetDiscardDialog?.dismiss()
            }
        }

        if (Constants.interstitialStrategyOld) {
            mActivity.showInterstitial(
                {
                    // findNavController and navigate can throw once the fragment is detached or
                    // has already left this destination; those errors are ignored, and the user
                    // simply stays put.
                    try {
                        eventForGalleryAndEditor("frame_editor", "back", false)

                        if (mActivity is FramePlacerActivity) {
                            // Popping up to frameEditor inclusively removes the editor from the
                            // back stack, so going back from the gallery does not reopen it.
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.frameEditor, true).build()
                            val navController = editor.findNavController()
                            // These three values are passed as arguments to the gallery
                            // destination.
                            val bundle = Bundle()
                            bundle.putBoolean("replace", false)
                            bundle.putInt("position", 0)
                            bundle.putBoolean("from_back", true)
                            navController.navigate(R.id.action_frameEditor_to_galleryAndPreEditor, bundle, navOptions)
                        }
                    } catch (e: Throwable) { }
                },
                {
                    try {
                        eventForGalleryAndEditor("frame_editor", "back", false)

                        if (mActivity is FramePlacerActivity) {
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.frameEditor, true).build()
                            val navController = editor.findNavController()
                            val bundle = Bundle()
                            bundle.putBoolean("replace", false)
                            bundle.putInt("position", 0)
                            bundle.putBoolean("from_back", true)
                            navController.navigate(R.id.action_frameEditor_to_galleryAndPreEditor, bundle, navOptions)
                        }
                    } catch (e: Throwable) { }
                },
                Constants.showDiscardClickAd
            )
        } else {
            // This path also needs the fragment to be attached; if editor.activity is null, no ad
            // is shown and no navigation happens.
            editor.activity?.let { activity ->
                activity.showNewInterstitial(
                    editor.activity?.let {
                        it.interstitialBack()
                    },
                    DiscardNavigateAction(mActivity, editor))
            }
        }
    }
}
