/*
 * Closes out a collage save. It dismisses and drops the process dialog, resets the save state and
 * clears the current feature. It then opens SaveAndShareActivity with the final image path and the
 * editor tag "collage".
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class SaveAndShareAfterDialogDismiss(
    private val activity: CollageEditorActivity
) : () -> Unit {

    override fun invoke() {
        ConstantsCommon.saveSession = 1
        // The dialog is dismissed only while it is showing and the activity is not finishing. Its
        // references are cleared either way.
        activity.bottomSheetProcessDialog?.let { dialog ->
            if (dialog.isShowing && !activity.isFinishing) {
                dialog.dismiss()
            }
        }
        activity.bottomSheetProcessDialog = null
        activity.bottomSheetProcessDialogBinding = null
        activity.frameEditorViewModel.resetSaveState()
        activity.currentFeature = EditorBottomTypes.NONE
        val intent = Intent(activity, SaveAndShareActivity::class.java)
        intent.putExtra("image_path", activity.finalPath)
        intent.putExtra("from_editor", "collage")
        // A failed launch is swallowed, so isSaving is still set back to false.
        try {
            activity.activityLauncher.launch(intent)
        } catch (_: Throwable) {
        }
        activity.isSaving = false
    }
}
