/*
 * Performs the same hand-off as the feature-none save. It dismisses and drops the process dialog,
 * resets the feature and save state, clears rewardedShown and opens SaveAndShareActivity with
 * finalPath and the "collage" tag.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import com.example.ads.Constants
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class SaveAndShareWithFeatureReset(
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
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        // A launch failure is swallowed, so the flags below are reset whether or not
        // SaveAndShareActivity opened.
        try {
            activity.activityLauncher.launch(intent)
        } catch (_: Throwable) {
        }
        // Unlike the other two save hand-offs, this one also clears alreadyAdShown.
        activity.alreadyAdShown = false
        activity.isSaving = false
    }
}
