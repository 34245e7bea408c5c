/*
 * Runs when the user confirms discarding their stitch edits. It closes the discard bottom sheet
 * and shows an interstitial ad, using one of two ad APIs chosen by a global flag. Once the ad flow
 * hands back control, it logs a back event and navigates from the stitch editor to the stitch
 * gallery, removing the editor from the back stack.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.prilafen.stitch.presentationUi.activities.StitchActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.example.ads.admobs.utils.interstitialBack
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Keeps the fragment so that, when invoked later as a () -> Unit callback, the action can read the
 * fragment's activity, dialog and nav controller.
 */
class DiscardBottomSheetAdAction(
    private val fragment: StitchEditorFragment,
) : () -> Unit {
    override fun invoke() {
        // rewardedShown is a shared global in Constants, so clearing it here affects every other
        // reader of that flag.
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        // _activity is dereferenced with !!, so invoking this after the fragment's activity
        // reference is cleared throws NullPointerException.
        val activity = fragment._activity!!
        // The sheet is dismissed only while the activity is alive and the sheet is showing,
        // because dismissing a dialog whose window is gone can throw.
        if (!activity.isFinishing && !activity.isDestroyed && fragment.bottomSheetDiscardDialog != null && fragment.bottomSheetDiscardDialog?.isShowing == true) {
            fragment.bottomSheetDiscardDialog?.dismiss()
        }
        // Picks between the two ad APIs; both paths end in the same log-and-navigate body.
        if (Constants.interstitialStrategyOld) {
            activity.showInterstitial(
                {
                    // Both callbacks given to showInterstitial run an identical body, so the user
                    // reaches the gallery whichever one the ad code calls. runCatching swallows
                    // any failure from logging or navigate, which leaves the user on the editor
                    // instead of crashing.
                    runCatching {
                        eventForGalleryAndEditor("stitch_editor", "back", false)
                        // Navigation happens only when the host is a StitchActivity; in any other
                        // host the event is logged and nothing else happens.
                        activity.let { act ->
                            if (act is StitchActivity) {
                                // popUpTo with inclusive true also pops the editor destination, so
                                // pressing back in the gallery does not return to the discarded
                                // editor.
                                val options = navOptions {
                                    popUpTo(R.id.stitchEditor) {
                                        inclusive = true
                                    }
                                }
                                fragment.findNavController().navigate(
                                    R.id.action_stitchEditor_to_stitchGallery,
                                    bundleOf(
                                        "bgOrNot" to "ADD_BUTTON",
                                        "fromReplace" to false
                                    ),
                                    options
                                )
                            }
                        }
                    }
                },
                {
                    runCatching {
                        eventForGalleryAndEditor("stitch_editor", "back", false)
                        activity.let { act ->
                            if (act is StitchActivity) {
                                val options = navOptions {
                                    popUpTo(R.id.stitchEditor) {
                                        inclusive = true
                                    }
                                }
                                fragment.findNavController().navigate(
                                    R.id.action_stitchEditor_to_stitchGallery,
                                    bundleOf(
                                        "bgOrNot" to "ADD_BUTTON",
                                        "fromReplace" to false
                                    ),
                                    options
                                )
                            }
                        }
                    }
                },
                Constants.showDiscardClickAd
            )
        } else {
            // This uses fragment.activity rather than the captured activity, so when the fragment
            // is detached no ad is shown and no navigation happens.
            fragment.activity?.let {
                it.showNewInterstitial(
                    fragment.activity?.interstitialBack(),
                    {
                        runCatching {
                            eventForGalleryAndEditor("stitch_editor", "back", false)
                            activity.let { act ->
                                if (act is StitchActivity) {
                                    val options = navOptions {
                                        popUpTo(R.id.stitchEditor) {
                                            inclusive = true
                                        }
                                    }
                                    fragment.findNavController().navigate(
                                        R.id.action_stitchEditor_to_stitchGallery,
                                        bundleOf(
                                            "bgOrNot" to "ADD_BUTTON",
                                            "fromReplace" to false
                                        ),
                                        options
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
