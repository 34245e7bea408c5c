/*
 * Reacts to save-flow events by updating the editor's saving flag, the progress bottom sheet and
 * navigation. SaveClick marks the editor as saving. The progress events write into the bottom
 * sheet binding only when it exists and its views have the cast types. Error, Cancel and Back
 * clear isSaving. Error and Cancel also dismiss and drop the bottom sheet, and they differ only in
 * that Error sets showAppOpen back to true.
 */
package com.project.photo_editor.ui.main.fragments

import android.widget.ProgressBar
import android.widget.TextView
import com.project.frame_placer.ui.custom_views.ZoomableImageView

import androidx.constraintlayout.motion.widget.MotionLayout

import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.intent.DraftIntent
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoEditorObserverSave(
    private val editor: PhotoEditor
) : (com.project.photo_editor.ui.main.viewstate.SaveViewState) -> Unit {
    override fun invoke(state: SaveViewState) {
        when (state) {
            is SaveViewState.SaveClick -> {
                // Touch on ZoomableImageView is re-enabled when saving starts and again on Back.
                ZoomableImageView.touchDisable = false
                editor.isSaving = true

                editor.frameEditorViewModel.resetSaveState()
            }
            is SaveViewState.UpdateProgress -> {
                // While progress is reported, showAppOpen is held false. Only the Error branch
                // sets it back to true.
                Constants.showAppOpen = false
                (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as? ProgressBar)?.apply {
                        progress = state.progress
                    }
            }
            is SaveViewState.UpdateProgressText -> {
                (editor.bottomSheetProcessDialogBinding?.discardBtn as? TextView)?.apply {
                        text = state.text
                    }
            }
            is SaveViewState.Success -> {
                editor.finalPath = state.path
                // For a draft, the draft for parentId is deleted on the IO dispatcher, and this
                // branch does not navigate to the share screen.
                if (ConstantsCommon.isDraft) {
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        editor.draftViewModel.draftIntent.send(DraftIntent.DeleteDraft(ConstantsCommon.parentId))
                    }
                } else {
                    editor.navigateSaveAndShare()
                }
            }
            is SaveViewState.Error -> {
                Constants.showAppOpen = true
                editor.currentFeature = EditorBottomTypes.NONE
                // The dialog is dismissed only when it is showing and the fragment is visible and
                // attached. Its references are nulled in every case, so a later save builds a new
                // one.
                if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                    editor.bottomSheetProcessDialog?.dismiss()
                }
                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }
            is SaveViewState.Cancel -> {
                editor.currentFeature = EditorBottomTypes.NONE
                if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
                    editor.bottomSheetProcessDialog?.dismiss()
                }
                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }
            is SaveViewState.Back -> {
                editor.currentFeature = EditorBottomTypes.NONE
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                ZoomableImageView.touchDisable = false

                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }
            is SaveViewState.Idle -> { /* idle */
            }
        }
    }


}
