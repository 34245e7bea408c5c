/*
 * A callback that ends a save. It closes and clears the process sheet, counts the session and
 * resets the save state. It then opens the save-and-share screen with the final image path. The
 * rewarded-ad flag is left as it is, and isSaving is cleared whatever the outcome.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.content.Intent

internal class PipEditorNavigateToSaveAndShare2(private val editor: PipEditor): () -> Unit  {
    override fun invoke() {
        if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && editor.isDetached.not()) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        // Cleared even when the sheet was not dismissed, so the next save builds a fresh one.
        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null
        com.project.common.utils.ConstantsCommon.saveSession++

        editor.frameEditorViewModel.resetSaveState()
        try {
            val context: Context? = editor.mActivity
            if (context != null) {
                val intent = Intent()

                intent.setClassName(
                    context.applicationContext, "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                )
                intent.putExtra(
                    "image_path",
                    editor.finalPath
                )
                editor.activityLauncher.launch(intent)
            }
            // Reset only when the launch did not throw.
            editor.alreadyAdShown = false

        } catch (e: Throwable) {
            // a failed launch is ignored
        } finally {
            editor.isSaving = false
        }
    }
}
