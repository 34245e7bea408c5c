/*
 * Reacts to each save-state emission from the multi-fit editor. It drives the progress bar, tears
 * down the progress bottom sheet, and either routes through an interstitial ad or launches the
 * save-and-share screen directly. It shares mutable state with the editor: currentFeature, the
 * dialog and binding references, and alreadyAdShown. It also uses global flags in Constants and
 * ConstantsCommon. The order matters: the dialog is dismissed only while it is showing and the
 * fragment is visible and attached, and its references are nulled afterwards either way.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.content.Intent
import android.widget.ProgressBar
import android.widget.Toast

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitialSave
import com.example.ads.admobs.utils.showNewInterstitial
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R


import com.example.ads.admobs.utils.interstitialSave
import com.project.common.utils.setString

class SaveStateObserver(val editor: MultiFitEditor) : Function1<SaveViewState, Unit> {
    override fun invoke(state: SaveViewState) {
        when (state) {
            is SaveViewState.Idle -> {
                // No operation required in Idle state
            }

            is SaveViewState.UpdateProgress -> {
                // App-open ads are turned off while a save is in progress. The Error branch turns
                // them back on.
                Constants.showAppOpen = false
                (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress =
                    state.progress
            }

            is SaveViewState.Success -> {
                // A Success with no paths is handled as a failure and ends in the toast below.
                if (state.pathList.isNotEmpty()) {
                    val pathList = state.pathList

                    // Clears currentFeature only when mainBottomNav is set. It nulls both dialog
                    // references even when the dialog was not dismissed.
                    fun resetUI() {
                        if (ConstantsCommon.mainBottomNav)
                            editor.currentFeature = EditorBottomTypes.NONE

                        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached
                            ) {
                            editor.bottomSheetProcessDialog?.dismiss()
                        }
                        editor.bottomSheetProcessDialog = null
                        editor.bottomSheetProcessDialogBinding = null
                    }
                    // Once this flag is set, the next Success skips the ad and takes the
                    // direct-launch branch, which clears it again. So saves alternate between the
                    // two paths.
                    if (!editor.alreadyAdShown) {
                        editor.alreadyAdShown = true
                        // The flag picks between the two interstitial helpers. Each receives the
                        // callbacks that reset the UI and navigate.
                        if (!Constants.interstitialStrategyOld) {
                            editor.activity?.showNewInterstitial(
                                editor.activity?.interstitialSave()
                            ) {
                                // The UI is reset before navigating, so currentFeature and the
                                // dialog are cleared first.
                                resetUI()
                                navigateToSaveAndShare(editor, pathList)
                            }
                        } else {
                            // Here the second callback navigates without resetUI, so the dialog teardown below
                            // is what clears it.
                            editor.activity?.showInterstitialSave({
                                resetUI()
                                navigateToSaveAndShare(editor, pathList)

                            }, {
                                navigateToSaveAndShare(editor, pathList)
                            })
                        }
                    }
                     else {

                        // Repeats the resetUI teardown inline, but always sets mainBottomNav
                        // first, so currentFeature is always cleared here.
                        ConstantsCommon.mainBottomNav = true
                        editor.currentFeature = EditorBottomTypes.NONE
                        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached
                        ) {
                            editor.bottomSheetProcessDialog?.dismiss()
                        }
                        editor.bottomSheetProcessDialog = null
                        editor.bottomSheetProcessDialogBinding = null
                        // Returns the save state to Idle so this Success does not stay the current
                        // state.
                        editor.multiFitEditorViewModel._saveState.value = SaveViewState.Idle
                        if (Constants.rewardedShown) {
                            Constants.rewardedShown = false
                        }
                        // If the activity is null or the launch throws, the error is swallowed.
                        // alreadyAdShown then stays true, because it is reset only after a
                        // successful launch.
                        runCatching {
                            val appContext = editor._activity!!.applicationContext
                            val intent = Intent().apply {
                                // The target activity is addressed by its fully qualified class
                                // name in the application package.
                                setClassName(
                                    appContext,
                                    "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                                )
                                putExtra("fromMultiFit", true)
                                // A copy is made because the extra requires an ArrayList.
                                putStringArrayListExtra("imagePathsMultiFit", ArrayList(pathList))
                            }
                            editor.saveActivityLauncher?.launch(intent)
                            editor.alreadyAdShown = false
                        }
                    }

                    // Runs after either branch. If resetUI already ran, the dialog is null and
                    // this does nothing. The binding is not cleared here.
                    if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached
                        ) {
                        editor.bottomSheetProcessDialog?.dismiss()
                    }
                    editor.bottomSheetProcessDialog = null
                } else {
                    // Only the empty-path case reaches this message.
                    Toast.makeText(editor._activity!!, "Failed to save images. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }

            is SaveViewState.Error -> {
                // The Error branch re-enables app-open ads and frees the feature guard. It tears
                // down the dialog and returns the state to Idle before showing the toast. The
                // toast is inside runCatching, so a null activity skips it silently.
                Constants.showAppOpen = true
                editor.currentFeature = EditorBottomTypes.NONE
                if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached
                    ) {
                    editor.bottomSheetProcessDialog?.dismiss()
                }
                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.multiFitEditorViewModel._saveState.value = SaveViewState.Idle
                runCatching {
                    Toast.makeText(
                        editor._activity!!,
                        R.string.error_while_saving_image.setString(editor._activity!!),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

}
