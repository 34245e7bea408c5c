/*
 * A callable run when saving finishes. It enables clicks again, dismisses and clears the progress
 * sheet and its binding, and resets save state. Then it opens the save-and-share activity by class
 * name with the final image path and the blend editor tag.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.Intent
import com.project.common.utils.ConstantsCommon

internal class SaveAndShareAction2(private val editor: BlendEditor) : () -> Unit {
    override fun invoke() {
        ConstantsCommon.enableClicks = true
        editor.bottomSheetProcessDialog?.let { dialog ->
            if (dialog.isShowing && editor.isVisible && !editor.isDetached) dialog.dismiss()
        }
        editor.bottomSheetProcessDialog = null
        editor.bottomSheetProcessDialogBinding = null
        editor.frameEditorViewModel.resetSaveState()

        runCatching {
            editor.activity?.let { context ->
                val intent = Intent().apply {
                    setClassName(
                        context.applicationContext,
                        "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
                    )
                    putExtra("image_path", editor.finalPath)
                    putExtra("from_editor", "blend")
                }
                // If the activity or the launcher is null, nothing starts, but alreadyAdShown is
                // still reset.
                editor.saveActivityLauncher?.launch(intent)
            }
            editor.alreadyAdShown = false
        }
        editor.isSaving = false
    }
}
