/*
 * Opens the save progress sheet, then starts saving on the IO dispatcher.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal suspend fun CollageEditorActivity.showProcessDialog() {
    // Must run before the dialog binding and dialog below are read.
    initProcessDialog(true)
    _binding!!.stickerView.clearBorders(false)

    bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
    // The sheet is shown only if it exists, is not already showing, and the activity is neither
    // finishing nor destroyed.
    if (bottomSheetProcessDialog?.isShowing == false && !isFinishing && !isDestroyed) {
        bottomSheetProcessDialog?.show()
    }
    lifecycleScope.launch(Dispatchers.IO) {
        saving()
    }
}
