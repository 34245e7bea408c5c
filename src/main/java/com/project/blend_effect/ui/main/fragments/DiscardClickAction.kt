/*
 * Handles discarding a blend edit. When invoked, it resets the rewarded-ad flag, closes the
 * discard sheet while the activity is alive, then shows an interstitial and leaves for the gallery
 * when the ad flow ends. Constants.interstitialStrategyOld picks the ad call. The old call runs
 * goToGallery from both its shown and its failed-or-dismissed callbacks. The new call runs it only
 * from onAdDismissed.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.example.ads.admobs.utils.interstitialBack
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Acts as a no-argument function, so invoking it runs the whole discard flow against the given
 * editor.
 */
internal class DiscardClickAction(
    private val editor: BlendEditor
) : () -> Unit {

    override fun invoke() {
        // With no activity attached, nothing happens: no flag reset, no ad and no navigation.
        editor.activity?.let { activity ->

            if (com.example.ads.Constants.rewardedShown) {
                com.example.ads.Constants.rewardedShown = false
            }

            // The sheet is dismissed only while the activity is neither finishing nor destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (editor.bottomSheetDiscardDialog != null && editor.bottomSheetDiscardDialog?.isShowing == true) {
                    editor.bottomSheetDiscardDialog?.dismiss()
                }
            }

            // Returns to the gallery, popping the editor off the back stack
            fun goToGallery() {
                // Any exception from the event call or the navigation is swallowed, so a failure
                // leaves the user in the editor.
                kotlin.runCatching {
                    eventForGalleryAndEditor("blend_editor", "back", false)
                    if (activity is BlendEffectEditorActivity) {
                        // The discarded edit's texts go with it: the text model belongs to the
                        // activity and would otherwise pass them on to the next photo's edit.
                        editor.stickerTextViewModel.textStickerModelList.clear()
                        // Popping up to blendEditor inclusively takes the discarded editor off the
                        // back stack, so going back from the gallery does not reopen it.
                        val options = NavOptions.Builder()
                            .setPopUpTo(R.id.blendEditor, true)
                            .build()
                        val bundle = Bundle()
                        bundle.putBoolean("replace", false)
                        bundle.putBoolean("for_blend", true)
                        bundle.putBoolean("from_back", true)
                        editor.findNavController().navigate(R.id.action_blendEditor_to_gallery, bundle, options)
                    }
                }
            }

            // Under the old strategy, both callbacks lead to the gallery.
            if (Constants.interstitialStrategyOld) {
                activity.showInterstitial(
                    onAdShowed = { goToGallery() },
                    onAdFailedOrDismissed = { goToGallery() },
                    key = com.example.ads.Constants.showDiscardClickAd
                )
            } else {
                // If this block throws before onAdDismissed runs, the user stays in the editor.
                kotlin.runCatching {
                    // This reads editor.activity again instead of using the captured activity, so
                    // if it is null, no ad and no navigation follow.
                    editor.activity?.let {
                        it.showNewInterstitial(
                            adConfigModel = it.interstitialBack(),
                            onAdDismissed = { goToGallery() }
                        )
                    }
                }
            }
        }
    }

}
