/*
 * Routes each SaveViewState from the view model to the editor's UI. SaveClick returns the motion
 * layout to its start state and hands off to BlendEditorSaveClick. Progress states write into the
 * process dialog only while its binding exists. Success stores the path, then either deletes the
 * draft on the IO dispatcher or goes to save-and-share. Error and Cancel dismiss and drop the
 * process dialog. Error, Cancel and Back all reset the save state and clear isSaving so another
 * save can start.
 */
package com.project.blend_effect.ui.main.fragments

import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.common.enum_classes.EditorBottomTypes
import kotlinx.coroutines.launch

internal class BlendEditorObserverSaveLambda(private val editor: BlendEditor) : Function1<com.project.blend_effect.ui.main.viewstate.SaveViewState, Unit> {
    override fun invoke(state: com.project.blend_effect.ui.main.viewstate.SaveViewState) {
        if (state is SaveViewState.SaveClick) {
            (editor._binding!!.motionLayout as androidx.constraintlayout.motion.widget.MotionLayout).transitionToState(com.normelia.collagemaker.photoeffects.photoeditor.R.id.start, 50)
            editor.frameEditorViewModel.resetSaveState()
            // The save itself: the stickers and texts are drawn and sent with the blend
            // (BlendEditorSaveClick, which marks the editor as saving).
            BlendEditorSaveClick(editor)()
        } else if (state is SaveViewState.UpdateProgress) {
            // App-open ads are turned off on every progress update, and in this handler only Error
            // turns them back on.
            Constants.showAppOpen = false
            val bsd = editor.bottomSheetProcessDialogBinding
            // The binding is null once Error or Cancel has torn the dialog down, so late progress
            // updates are dropped.
            if (bsd != null) {
                (bsd.mediumNativeLayout as ProgressBar).setProgress(state.progress)
            }
        } else if (state is SaveViewState.UpdateProgressText) {
            val bsd = editor.bottomSheetProcessDialogBinding
            if (bsd != null) {
                (bsd.discardBtn as android.widget.TextView).text = state.text
            }
        } else if (state is SaveViewState.Success) {
            editor.finalPath = state.path
            // In draft mode deleteDraftOnSave runs off the main thread, and navigateSaveAndShare
            // is not called from this branch.
            if (com.project.common.utils.ConstantsCommon.isDraft) {
                editor.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    deleteDraftOnSave(editor)
                }
            }else{
                editor.navigateSaveAndShare()
            }
        } else if (state is SaveViewState.Error) {
            Constants.showAppOpen = true

            val dialogSave = editor.bottomSheetProcessDialog
            if (dialogSave != null) {
                // The dialog is dismissed only while it is showing and the fragment is visible and
                // attached. The references below are cleared in every case.
                if (dialogSave.isShowing && editor.isVisible && !editor.isDetached) {
                    dialogSave.dismiss()
                }
            }
            editor.bottomSheetProcessDialog = null
            editor.bottomSheetProcessDialogBinding = null

            editor.frameEditorViewModel.resetSaveState()
            // Clearing the flag lets a later SaveClick start a new save.
            editor.isSaving = false
        } else if (state is SaveViewState.Cancel) {
            val dialogSave = editor.bottomSheetProcessDialog
            if (dialogSave != null) {
                if (dialogSave.isShowing && editor.isVisible && !editor.isDetached) {
                    dialogSave.dismiss()
                }
            }
            editor.bottomSheetProcessDialog = null
            editor.bottomSheetProcessDialogBinding = null
            editor.frameEditorViewModel.resetSaveState()
            editor.isSaving = false
        } else if (state is SaveViewState.Back) {
            // Back leaves any open feature and returns the layout to its start state without
            // touching the process dialog.
            editor.currentFeature = EditorBottomTypes.NONE
            (editor._binding!!.motionLayout as androidx.constraintlayout.motion.widget.MotionLayout).transitionToState(com.normelia.collagemaker.photoeffects.photoeditor.R.id.start, 50)
            editor.frameEditorViewModel.resetSaveState()
            editor.isSaving = false
        } else if (state is SaveViewState.Idle) {
            // Nothing to do while idle
        }
    }
}
