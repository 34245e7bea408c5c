/*
 * Post-save callback that matches the first variant: it restores clicks, dismisses and drops the
 * progress sheet, resets the view model's save state and launches the save-and-share activity with
 * finalPath.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Intent
import com.project.common.utils.ConstantsCommon

internal class NavigateSaveAndShareSecond(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        ConstantsCommon.enableClicks = true
        if (result.bottomSheetProcessDialog != null && result.bottomSheetProcessDialog?.isShowing == true && result.isVisible && !result.isDetached) {
            result.bottomSheetProcessDialog?.dismiss()

        }
        // Both references are dropped even when dismiss was skipped, so the next save builds a new
        // sheet.
        result.bottomSheetProcessDialog = null
        result.bottomSheetProcessDialogBinding = null
        result.aiEnhancerViewModel.resetSaveState()
        runCatching {
            result.activity?.let {
                val intent = Intent().apply {
                    setClassName(
                        it.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    putExtra("image_path", result.finalPath)
                    putExtra("from_editor", "enhancer")
                }
                // If the activity or the launcher is null, nothing opens, but alreadyAdShown is
                // still reset.
                result.saveActivityLauncher?.launch(intent)
            }
            result.alreadyAdShown = false
        }

        result.isSaving = false
    }
}
