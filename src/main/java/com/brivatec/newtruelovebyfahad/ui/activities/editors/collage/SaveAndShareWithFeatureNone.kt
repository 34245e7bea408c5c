/*
 * Finishes a collage save by dismissing and dropping the process dialog and resetting the feature
 * and save state. It then opens SaveAndShareActivity with the final path and the "collage" tag. It
 * also clears the shared rewardedShown flag before launching.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class SaveAndShareWithFeatureNone(
    private val activity: CollageEditorActivity
) : () -> Unit {

    override fun invoke() {
        ConstantsCommon.saveSession = 1
        activity.bottomSheetProcessDialog?.let { dialog ->
            if (dialog.isShowing && !activity.isFinishing) {
                dialog.dismiss()
            }
        }
        activity.bottomSheetProcessDialog = null
        activity.bottomSheetProcessDialogBinding = null
        activity.currentFeature = EditorBottomTypes.NONE
        activity.frameEditorViewModel.resetSaveState()
        val intent = Intent(activity, SaveAndShareActivity::class.java)
        intent.putExtra("image_path", activity.finalPath)
        intent.putExtra("from_editor", "collage")
        // Clearing the shared rewardedShown flag here leaves it false once this save hands off.
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        // Launch errors are ignored, so isSaving is reset after the try either way.
        try {
            activity.activityLauncher.launch(intent)
        } catch (_: Throwable) {
        }
        activity.isSaving = false
    }
}
