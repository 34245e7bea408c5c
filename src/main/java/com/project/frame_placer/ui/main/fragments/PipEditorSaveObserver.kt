/*
 * Drives the pip editor's save flow from the view model's SaveViewState updates by changing fields
 * and views on the editor. A save click starts the save and marks it in progress. Progress states
 * update the process bottom sheet's progress bar and text. Success stores the final path and
 * navigates to save-and-share, first writing a draft when draft mode is on. Error, Cancel and Back
 * end the save by clearing isSaving and calling resetSaveState on the view model.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PipEditorSaveObserver(private val pipEditor: PipEditor) :
    (SaveViewState) -> Unit {

    override fun invoke(it: SaveViewState) {
        when (it) {
            is SaveViewState.SaveClick -> {
                // The panel's choice starts the pip's save (PipEditorSaveClick ignores a second one).
                PipEditorSaveClick(pipEditor)()
                pipEditor.isSaving = true
                (pipEditor.binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                // touchDisable lives on ZoomableImageView's companion, so clearing it affects
                // every view that reads it.
                ZoomableImageView.touchDisable = false
                pipEditor.frameEditorViewModel.resetSaveState()
            }

            is SaveViewState.UpdateProgress -> {
                // showAppOpen is cleared while progress arrives, and of these branches only Error
                // sets it back to true.
                Constants.showAppOpen = false
                (pipEditor.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress = it.progress
            }

            is SaveViewState.UpdateProgressText -> {
                (pipEditor.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = it.text
            }

            is SaveViewState.Success -> {
                pipEditor.finalPath = it.path
                // In draft mode, saveDraft runs on the IO dispatcher and navigation waits for it
                // to finish, switching back to Main to navigate.
                if (ConstantsCommon.isDraft) {
                    pipEditor.lifecycleScope.launch(Dispatchers.IO) {
                        pipEditor.saveDraft()
                        withContext(Dispatchers.Main) {
                            pipEditor.navigateToSaveAndShare()
                        }
                    }
                } else {
                    pipEditor.navigateToSaveAndShare()
                }
            }

            is SaveViewState.Error -> {
                Constants.showAppOpen = true
                // The dialog is dismissed only while it is showing and the fragment is visible and
                // attached. Its references are dropped either way.
                if (pipEditor.bottomSheetProcessDialog?.isShowing == true
                    && pipEditor.isVisible && !pipEditor.isDetached
                ) {
                    pipEditor.bottomSheetProcessDialog?.dismiss()
                }
                pipEditor.bottomSheetProcessDialog = null
                pipEditor.bottomSheetProcessDialogBinding = null
                pipEditor.frameEditorViewModel.resetSaveState()
                pipEditor.isSaving = false
            }

            is SaveViewState.Cancel -> {
                // Cancel performs the same cleanup as Error but leaves Constants.showAppOpen
                // unchanged.
                if (pipEditor.bottomSheetProcessDialog?.isShowing == true
                    && pipEditor.isVisible && !pipEditor.isDetached
                ) {
                    pipEditor.bottomSheetProcessDialog?.dismiss()
                }
                pipEditor.bottomSheetProcessDialog = null
                pipEditor.bottomSheetProcessDialogBinding = null
                pipEditor.frameEditorViewModel.resetSaveState()
                pipEditor.isSaving = false
            }

            is SaveViewState.Back -> {
                // Back closes the open feature, returns frameMeIv to its start state, re-enables
                // touch and clears isSaving, without touching the process dialog.
                pipEditor.currentFeature = EditorBottomTypes.NONE
                (pipEditor.binding.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                ZoomableImageView.touchDisable = false
                pipEditor.frameEditorViewModel.resetSaveState()
                pipEditor.isSaving = false
            }

            is SaveViewState.Idle -> {
                // Do Nothing
            }
        }
    }
}
