/*
 * Reacts to SaveViewState changes during a save from the enhancer screen by moving the process
 * dialog's progress bar and text, then an interstitial ad, then the save-and-share screen. Success
 * is handled in two passes keyed on alreadyAdShown: the first stores the path and starts an ad
 * flow whose callbacks take over, and a later Success with the flag set dismisses the dialog,
 * opens the share screen and finishes the enhancer. Error and Cancel tear the dialog down and
 * clear isSaving. The dialog and its binding live on result and are set to null on teardown, so
 * progress updates after that are skipped.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.example.ads.Constants
import com.example.ads.admobs.utils.interstitialSave
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

class ObserveSaveStateHandler(private val result: EnhanceResult) : (SaveViewState) -> Unit {
    override fun invoke(it: SaveViewState) {
        when (it) {
            is SaveViewState.SaveClick -> {
                // isSaving stays true until the navigation branch of Success, Error or Cancel sets
                // it back to false.
                result.isSaving = true

                result.aiEnhancerViewModel.resetSaveState()
            }

            is SaveViewState.UpdateProgress -> {
                // The view under mediumNativeLayout is used as the progress bar; once the binding
                // is null the update is skipped.
                val progressBar = result.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?
                progressBar?.progress = it.progress
            }

            is SaveViewState.UpdateProgressText -> {
                val textDone = result.bottomSheetProcessDialogBinding?.discardBtn as TextView?
                textDone?.text = it.text
            }

            is SaveViewState.Success -> {
                // finalPath is stored before any ad logic runs, because the navigation branch
                // later passes it as image_path.
                result.finalPath=it.path

                // On the first Success the flag is set, so the next Success takes the navigation
                // branch; the callbacks given to the ad calls decide what happens in between.
                if (!result.alreadyAdShown) {
                    result.alreadyAdShown=true
                    if (!Constants.interstitialStrategyOld) {
                        // With no activity attached, no ad is shown, but alreadyAdShown has
                        // already been set to true.
                        if (result.activity != null) {
                            result.activity?.let {act->
                                act.showNewInterstitial(result.activity?.let{it1->it1.interstitialSave()},
                                    NavigateSaveAndShareFirst(result)
                                )
                            }

                        }
                    }
                    else
                    {
                        result.activity?.let { mainActivity ->
                            val onAdLoaded = NavigateSaveAndShareSecond(result)
                            val onAdFailed = NavigateSaveAndShareThird(result)
                            // The old strategy shows an ad only when all five checks pass;
                            // otherwise showInterstitialAd is set and the failure callback runs
                            // directly, so the flow goes on as if the ad failed to load.
                            if (Constants.loadInterstitialSave && mainActivity.isNetworkAvailable()
                                && !com.example.inapp.helpers.Constants.isProVersion()
                                && !Constants.OTHER_AD_ON_DISPLAY && Constants.appIsForeground
                            ) {
                                mainActivity.showInterstitial(onAdLoaded, onAdFailed, true)
                            } else {
                                ConstantsCommon.showInterstitialAd = true
                                onAdFailed.invoke()
                            }
                        }
                    }
                }
                else
                {

                    // tempCount goes up by one each time this navigation branch runs.
                    ConstantsCommon.tempCount++
                    val oldOption = EditorBottomTypes.NONE
                    // A showing dialog is dismissed, then both references are nulled. Later
                    // updates then find no dialog.
                    if (result.bottomSheetProcessDialog?.isShowing == true) {
                        result.bottomSheetProcessDialog?.dismiss()
                    }
                    result.bottomSheetProcessDialog = null
                    result.bottomSheetProcessDialogBinding = null
                    if (Constants.rewardedShown) {
                        Constants.rewardedShown = false
                    }
                    result.aiEnhancerViewModel.resetSaveState()
                    try {
                        result.activity?.apply {
                            val intent = Intent()
                            // The target activity is named by a string, so the compiler cannot
                            // check it; if it cannot be started, the Throwable is caught and
                            // alreadyAdShown is not reset.
                            intent.setClassName(applicationContext,
                                "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity")
                            intent.putExtra("image_path", result.finalPath)
                            // The share screen is launched through activityLauncher before the
                            // enhancer activity is finished.
                            result.activityLauncher.launch(intent)
                            if (result.activity is AIEnhancerActivity) {
                                (result.activity as AIEnhancerActivity).finish()
                            }
                        }
                        // Clearing the flag lets the next save start with the ad pass again.
                        result.alreadyAdShown=false
                    }catch (e:Throwable)
                    {

                    }

                    result.isSaving = false
                }
            }

            is SaveViewState.Error -> {
                // Error does the same teardown as the navigation branch, but it leaves
                // alreadyAdShown and rewardedShown as they are and opens no screen.
                val oldOption = EditorBottomTypes.NONE
                if (result.bottomSheetProcessDialog?.isShowing == true) {
                    result.bottomSheetProcessDialog?.dismiss()
                }
                result.bottomSheetProcessDialog = null
                result.bottomSheetProcessDialogBinding = null
                result.aiEnhancerViewModel.resetSaveState()
                result.isSaving = false

            }

            is SaveViewState.Cancel -> {
                // Cancel does the same teardown as Error, so a later SaveLoading finds no dialog
                // to show.
                val oldOption = EditorBottomTypes.NONE
                if (result.bottomSheetProcessDialog?.isShowing == true) {
                    result.bottomSheetProcessDialog?.dismiss()
                }
                result.bottomSheetProcessDialog = null
                result.bottomSheetProcessDialogBinding = null
                result.aiEnhancerViewModel.resetSaveState()
                result.isSaving = false
            }

            is SaveViewState.Idle -> {

            }
        }
    }
}
