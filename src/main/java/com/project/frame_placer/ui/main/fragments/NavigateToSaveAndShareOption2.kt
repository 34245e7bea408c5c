/*
 * Finishes saving by closing and releasing the processing sheet, resetting the view model's save
 * state and incrementing the editor counter. It then sends the final image path to the
 * save-and-share screen through the activity launcher, and any exception in that step is ignored.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class NavigateToSaveAndShareOption2(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        editor.currentFeature = EditorBottomTypes.NONE
        // The sheet is dismissed only while it is showing and the fragment is visible and not
        // detached.
        if (editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null
        editor.frameEditorViewModel.resetSaveState()
        ConstantsCommon.editorCount++
        runCatching {
            val intent = Intent()
            // Without an activity nothing is launched.
            editor.mActivity?.let {
                intent.setClassName(
                    it.applicationContext,
                    "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                )
                intent.putExtra("image_path", editor.finalPath)
                intent.putExtra("from_editor", "frame")
                editor.saveActivityLauncher?.launch(intent)
            }
            // This reset only happens if nothing above it threw.
            editor.alreadyAdShown = false
        }.onFailure { }
        // This runs outside runCatching, so the saving flag always clears.
        editor.isSaving = false
    }
}
