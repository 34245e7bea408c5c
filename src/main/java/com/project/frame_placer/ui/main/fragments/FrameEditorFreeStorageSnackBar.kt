/*
 * Warns the user to free up storage when freeSpace is below 200, then hides the process dialog in
 * either case. _binding must be non-null, because the !! throws otherwise.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.frame_placer.utils.Utils

class FrameEditorFreeStorageSnackBar(
    private val freeSpace: Long,
    private val editor: FrameEditor,
) {
    suspend fun show() {
        if (freeSpace < 200) {
            Utils.createOrShowSnackBar(
                editor.context as ContextWrapper,
                editor._binding!!.root,
                "Please free up storage"
            )
        }
        editor.bottomSheetProcessDialog?.let {
            editor.bottomSheetSafetyShowOrNot(it, false)
        }
    }
}
