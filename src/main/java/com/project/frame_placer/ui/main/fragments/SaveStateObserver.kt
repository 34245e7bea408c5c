/*
 * Applies each SaveViewState from the view model to the editor's save UI. SaveClick closes the
 * child fragment, re-enables zooming, shows the process dialog, wires its exit button and starts
 * saving on the IO dispatcher. Progress states write into the dialog's widgets through its
 * binding. Error and Cancel dismiss the dialog, then drop it and its binding. Back undoes the
 * first SaveClick steps without saving; Success and Idle do nothing.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.setOnSingleClickListener

class SaveStateObserver(
    private val editor: GalleryAndPreEditor
) : (SaveViewState) -> Unit {
    override fun invoke(it: SaveViewState) {
        when (it) {
            is SaveViewState.SaveClick -> {
                editor.hideFragment(editor.childFragmentManager)
                // touchDisable is read on the class, so clearing it affects every
                // ZoomableImageView at once.
                ZoomableImageView.touchDisable = false
                editor.frameEditorViewModel.resetSaveState()

                // The dialog is shown only if it exists, is not already showing and the fragment
                // is visible and attached.
                if (editor.bottomSheetProcessDialog != null && !editor.bottomSheetProcessDialog!!.isShowing &&
                    editor.isVisible && !editor.isDetached
                ) editor.bottomSheetProcessDialog?.show()

                (editor.bottomSheetProcessDialogBinding?.exitBtn as ImageView?)?.setOnSingleClickListener(
                    savingExitListener(editor)
                )

                // Run Saving In Separate Thread
                editor.lifecycleScope.launch(Dispatchers.IO) {
                    // Saving runs off the main thread. Its progress comes back through
                    // UpdateProgress and UpdateProgressText states.
                    editor.runSaving(editor)
                }
            }

            is SaveViewState.UpdateProgress -> {
                // A null binding, as after Error or Cancel, makes this update a no-op through the
                // safe calls.
                Log.i(
                    "copyIntoDataDir",
                    "observerSave: ${it.progress}"
                )
                (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress = it.progress
            }

            is SaveViewState.UpdateProgressText -> {
                (editor.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = it.text
            }

            is SaveViewState.Success -> {}

            is SaveViewState.Error -> {
                // Unlike Cancel, which runs inline on the calling thread, Error does its cleanup
                // in a main-dispatcher coroutine.
                editor.lifecycleScope.launch(Dispatchers.Main) {
                    if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing &&
                        editor.isVisible && !editor.isDetached
                    ) editor.bottomSheetProcessDialog?.dismiss()

                    // Once these are null, later progress states change nothing. The next
                    // SaveClick also shows no dialog until a new one is assigned.
                    editor.bottomSheetProcessDialog = null
                    editor.bottomSheetProcessDialogBinding = null
                    editor.frameEditorViewModel.resetSaveState()
                }
            }

            is SaveViewState.Cancel -> {
                if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing &&
                    editor.isVisible && !editor.isDetached
                ) editor.bottomSheetProcessDialog?.dismiss()

                editor.bottomSheetProcessDialog = null
                editor.bottomSheetProcessDialogBinding = null
                editor.frameEditorViewModel.resetSaveState()
            }

            is SaveViewState.Back -> {
                // Same first three steps as SaveClick, but no dialog and no saving.
                editor.hideFragment(editor.childFragmentManager)
                ZoomableImageView.touchDisable = false
                editor.frameEditorViewModel.resetSaveState()
            }

            is SaveViewState.Idle -> {}
        }
    }
}
