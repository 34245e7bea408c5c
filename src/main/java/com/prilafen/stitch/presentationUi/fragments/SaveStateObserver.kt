/*
 * Drives the save progress dialog and the post-save flow from save view states. Progress and text
 * updates are written into the dialog binding. A successful non-empty path is stored on the
 * fragment and leads to the save-and-share screen, with an interstitial in front the first time.
 * Errors close the dialog, return the save state to Idle and toast the message. The showAppOpen
 * flag is switched off on each progress update and back on after an error. The fragment owns the
 * dialog reference, and this code nulls it once a save succeeds or fails.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.common.enum_classes.EditorBottomTypes
import com.prilafen.stitch.intents.viewStates.SaveViewState
import com.example.ads.admobs.utils.interstitialSave

internal class SaveStateObserver(private val fragment: StitchEditorFragment) :
    Function1<SaveViewState, Unit> {
    override fun invoke(viewState: SaveViewState) {
        val state = viewState
        when (state) {
            is SaveViewState.UpdateProgress -> {
                // When the dialog binding is null, the progress write below is skipped through the
                // safe calls.
                Constants.showAppOpen = false
                (fragment.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress =
                    state.progress
            }

            is SaveViewState.UpdateProgressText -> {
                (fragment.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                    state.text
            }

            is SaveViewState.Success -> {

                // An empty path counts as a failed save and only shows a toast.
                if (state.path.isNotEmpty()) {
                    fragment.finalPath = state.path
                    // The alreadyAdShown flag is set before the ad is shown, so only the first
                    // success shows an interstitial. Later successes open save-and-share directly.
                    if (!fragment.alreadyAdShown) {
                        fragment.alreadyAdShown = true
                        // interstitialStrategyOld picks the helper. The new path passes the ad
                        // from interstitialSave() with one action, and the old path passes two
                        // separate action objects.
                        if (!Constants.interstitialStrategyOld) {
                            fragment.activity?.let { activity ->
                                activity.showNewInterstitial(
                                    fragment.activity?.let { it.interstitialSave() },
                                    OpenSaveAndShareAction(
                                        fragment
                                    )
                                )
                            }

                        } else {
                            fragment.activity?.let {
                                it.showInterstitialSave(
                                    OpenSaveAndShareAction2(
                                        fragment
                                    ),
                                    OpenSaveAndShareAction3(
                                        fragment
                                    )
                                )
                            }
                        }
                    } else {
                        fragment.openSaveAndShare()
                    }
                    // The dialog is dismissed only when it is showing and the fragment is visible
                    // and attached, but the reference is cleared in every case. On success the
                    // binding is kept, unlike in the error branch.
                    if (fragment.bottomSheetProcessDialog != null && fragment.bottomSheetProcessDialog?.isShowing == true && fragment.isVisible && !fragment.isDetached)
                        fragment.bottomSheetProcessDialog?.dismiss()
                    fragment.bottomSheetProcessDialog = null


                } else {
                    Toast.makeText(
                        fragment._activity!!,
                        "Failed to save images. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            is SaveViewState.Error -> {
                Constants.showAppOpen = true
                fragment.currentFeature = EditorBottomTypes.NONE


                if (fragment.bottomSheetProcessDialog != null && fragment.bottomSheetProcessDialog?.isShowing == true && fragment.isVisible && !fragment.isDetached)
                    fragment.bottomSheetProcessDialog?.dismiss()
                fragment.bottomSheetProcessDialog = null
                fragment.bottomSheetProcessDialogBinding = null

                // Writing Idle into the view model's state makes the next delivery reach the empty
                // Idle branch, so it causes no further UI work.
                fragment.stitchEditorViewModel._saveState.value = SaveViewState.Idle

                // runCatching swallows any failure while showing the toast, including a null
                // _activity.
                runCatching {
                    Toast.makeText(
                        fragment._activity!!,
                        state.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            SaveViewState.Idle -> {}
        }
    }
}
