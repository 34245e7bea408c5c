/*
 * Drives the collage editor's UI from each SaveViewState the frame editor view model emits. A
 * click collapses the panel and starts the save, progress states update the process bottom sheet,
 * and Success stores the output path and moves on. Error, Cancel and Back restore editing.
 * SaveClick, Error, Cancel and Back call resetSaveState, while progress updates and Success do
 * not.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveStateObserver(private val activity: CollageEditorActivity) : (SaveViewState) -> Unit {
    override fun invoke(state: SaveViewState) {
        when (state) {
            is SaveViewState.SaveClick -> {
                // Returns the motion layout to its start state over 250 ms and turns collage touch
                // back on before the save begins.
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
                activity._binding!!.collageView.setTouchEnable(true)
                activity.frameEditorViewModel.resetSaveState()
                // The panel's choice starts the collage's save; CollageEditorSaveClick sets
                // isSaving and ignores a second click while one runs.
                CollageEditorSaveClick(activity)()
            }

            is SaveViewState.UpdateProgress -> {
                // Clears Constants.showAppOpen on every progress update. The bottom sheet's
                // mediumNativeLayout is cast to ProgressBar, and a null binding or view skips the
                // update.
                Constants.showAppOpen = false

                (activity.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress = state.progress
            }

            is SaveViewState.UpdateProgressText -> {
                (activity.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = state.text
            }

            is SaveViewState.Success -> {
                // The path is stored before either branch below runs.
                activity.finalPath = state.path

                // A reopened draft is deleted first (its DraftDeleted opens the share screen through
                // DraftObserver); other saves open the share screen.
                if (ConstantsCommon.isDraft) {
                    // Draft deletion runs on the IO dispatcher, unlike the direct navigation in
                    // the else branch.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        CollageEditorDeleteDraftAction(activity)()
                    }
                } else {
                    activity.navigateToSaveAndShare()
                }
            }

            is SaveViewState.Error -> {
                activity.currentFeature = EditorBottomTypes.NONE
                activity._binding!!.collageView.setTouchEnable(true)

                // The dialog is dismissed only while it is showing and the activity is not
                // finishing. Both references are cleared either way.
                if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing) {
                    activity.bottomSheetProcessDialog?.dismiss()
                }
                activity.bottomSheetProcessDialog = null
                activity.bottomSheetProcessDialogBinding = null

                activity.frameEditorViewModel.resetSaveState()
                // Clearing isSaving lets CollageEditorSaveClick accept a new save.
                activity.isSaving = false
            }

            is SaveViewState.Cancel -> {
                // Cancel performs exactly the same cleanup as Error.
                activity.currentFeature = EditorBottomTypes.NONE
                activity._binding!!.collageView.setTouchEnable(true)

                if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing) {
                    activity.bottomSheetProcessDialog?.dismiss()
                }
                activity.bottomSheetProcessDialog = null
                activity.bottomSheetProcessDialogBinding = null

                activity.frameEditorViewModel.resetSaveState()
                activity.isSaving = false
            }

            is SaveViewState.Back -> {
                activity._binding!!.collageView.setTouchEnable(true)
                activity.currentFeature = EditorBottomTypes.NONE
                activity._binding!!.motionLayout.transitionToState(R.id.start, 250)
                // Unlike Error and Cancel, Back leaves the process dialog untouched. It also
                // re-enables ZoomableImageView touch through its shared touchDisable flag.
                ZoomableImageView.touchDisable = false

                activity.frameEditorViewModel.resetSaveState()
                activity.isSaving = false
            }

            is SaveViewState.Idle -> {}
        }
    }
}
