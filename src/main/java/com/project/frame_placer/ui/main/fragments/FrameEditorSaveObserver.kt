/*
 * Turns save states from the frame editor's view model into UI changes and keeps the editor's
 * isSaving flag up to date. SaveClick starts the save. The two progress states update the bar and
 * label in the process bottom sheet. Success stores the output path, then either deletes the
 * current draft or navigates to save-and-share. Error and Cancel dismiss and forget the sheet, and
 * Back returns the layout to its start state. SaveClick, Error, Cancel and Back reset the save
 * state, while the progress states and Success do not.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrameEditorSaveObserver(
    private val editor: FrameEditor
) : (SaveViewState) -> Unit {

    override fun invoke(it: SaveViewState) {
        when (it) {
            is SaveViewState.SaveClick -> {
                // The panel's choice starts the frame's save (SaveClickAction ignores a second one).
                SaveClickAction(editor)()
                // The shared touchDisable flag is cleared, and isSaving stays true until Error,
                // Cancel or Back sets it back to false.
                ZoomableImageView.touchDisable = false
                editor.isSaving = true
                editor.frameEditorViewModel.resetSaveState()
            }

            is SaveViewState.UpdateProgress -> {
                // The app-open flag is turned off while progress arrives, and the Error branch
                // turns it back on.
                Constants.showAppOpen = false
                // Progress goes to the view held as mediumNativeLayout, cast to ProgressBar. When
                // there is no sheet binding, the update is dropped.
                val progres = editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?
                progres?.progress = it.progress
            }

            is SaveViewState.UpdateProgressText -> {
                (editor.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = it.text
            }

            SaveViewState.Idle -> Unit
            is SaveViewState.Success -> {
                editor.finalPath = it.path
                if (ConstantsCommon.isDraft) {

                    // In a draft session, the delete intent for parentId is sent on an IO
                    // coroutine tied to the editor's lifecycle, and no navigation happens in this
                    // branch.
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        editor.draftViewModel.draftIntent
                            .send(DraftIntent.DeleteDraft(ConstantsCommon.parentId))
                    }
                } else {
                    editor.navigateToSaveAndShare()
                }

            }

            is SaveViewState.Error -> {
                Constants.showAppOpen = true
                editor.currentFeature = EditorBottomTypes.NONE
                // The sheet is dismissed only when it is showing and the fragment is visible and
                // attached. Its references are cleared in every case.
                if (editor.bottomSheetProcessDialog != null &&
                    editor.bottomSheetProcessDialog?.isShowing == true &&
                    editor.isVisible && !editor.isDetached
                )
                    editor.bottomSheetProcessDialog?.dismiss()

                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }

            is SaveViewState.Cancel -> {
                editor.currentFeature = EditorBottomTypes.NONE
                if (editor.bottomSheetProcessDialog != null &&
                    editor.bottomSheetProcessDialog?.isShowing == true &&
                    editor.isVisible && !editor.isDetached
                )
                    editor.bottomSheetProcessDialog?.dismiss()

                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }

            SaveViewState.Back -> {
                editor.currentFeature = EditorBottomTypes.NONE
                // MotionLayout animates back to the start state over 250 milliseconds, and image
                // touches are enabled again.
                editor._binding!!.motionLayout.transitionToState(
                    R.id.start,
                    250
                )
                ZoomableImageView.touchDisable = false
                editor.frameEditorViewModel.resetSaveState()
                editor.isSaving = false
            }
        }
    }
}
