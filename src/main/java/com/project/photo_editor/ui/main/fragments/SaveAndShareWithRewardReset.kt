/*
 * Does the same as the rewarded save. It counts the share, dismisses and drops the process dialog,
 * clears the rewarded flag and save state, and opens the save-and-share screen with the final
 * path. Launch errors are swallowed by runCatching, and isSaving is reset in every case.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import com.example.ads.Constants
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon

internal class SaveAndShareWithRewardReset(
    private val editor: PhotoEditor
) : () -> Unit {
    override fun invoke() {
        ConstantsCommon.numberOfShares++
        with(editor) {
            currentFeature = EditorBottomTypes.NONE
            if (bottomSheetProcessDialog != null) {
                if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
                    bottomSheetProcessDialog?.dismiss()
                }
            }
            // Both references are cleared whether or not the dialog was dismissed above.
            bottomSheetProcessDialog = null
            bottomSheetProcessDialogBinding = null
            if (Constants.rewardedShown) {
                Constants.rewardedShown = false
            }
            frameEditorViewModel.resetSaveState()
        }
        runCatching {
            val activity = editor.activity
            if (activity != null) {
                val newIntent = Intent()
                newIntent.setClassName(
                    activity.applicationContext,
                    "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                )
                newIntent.putExtra("image_path", editor.finalPath)
                newIntent.putExtra("from_editor", "photo")
                editor.saveActivityLauncher?.launch(newIntent)
            }
            // Skipped if anything earlier in the block throws, such as the launch.
            editor.alreadyAdShown = false
        }
        editor.isSaving = false
    }
}
