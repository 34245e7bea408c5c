/*
 * Ends a failed save. It clears isSaving so saving can be tried again and shows a "Saving Failed!"
 * snackbar on the root view.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.frame_placer.utils.Utils

internal suspend fun CollageEditorActivity.savingFailed() {
    isSaving = false
    val binding = _binding!!
    binding.rootView.let { Utils.createOrShowSnackBar(this, it, "Saving Failed!") }
}
