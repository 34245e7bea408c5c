/*
 * Shows the processing bottom sheet with its exit button hidden, then renders the sticker view
 * into an ARGB_8888 bitmap on the calling thread. The bitmap is passed to saveBitmap on the IO
 * dispatcher.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun FrameEditor.initClickSaveCapture() {
    initProcessingDialog(true)
    bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
    if (bottomSheetProcessDialog != null) {
        if (!bottomSheetProcessDialog!!.isShowing) {
            // The sheet is shown only while the fragment is visible and not detached.
            if (this.isVisible && !this.isDetached)
                bottomSheetProcessDialog?.show()

        }
    }
    // Runs before drawToBitmap so the capture reflects the view after clearBorders(false).
    _binding!!.stickerView.clearBorders(false)
    try {


        val b = _binding!!.stickerView.drawToBitmap(Bitmap.Config.ARGB_8888)
        lifecycleScope.launch(Dispatchers.IO) {
            saveBitmap(b)


        }

    } catch (e: Exception) {

    }


}
