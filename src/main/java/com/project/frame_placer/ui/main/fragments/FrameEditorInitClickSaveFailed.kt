/*
 * Clears the saving flag and, when an activity is attached, shows a "Saving Failed!" snackbar.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.utils.Utils

suspend fun FrameEditor.initClickSaveFailed() {
    isSaving = false
    activity?.let {
        Utils.createOrShowSnackBar(it, _binding!!.root, "Saving Failed!")
    }
}
