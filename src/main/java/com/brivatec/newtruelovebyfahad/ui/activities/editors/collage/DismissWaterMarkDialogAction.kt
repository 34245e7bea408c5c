/*
 * Closes the watermark bottom sheet only while the activity is still alive and the sheet is
 * showing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissWaterMarkDialogAction(
    private val activity: CollageEditorActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed && bottomSheetDialog.isShowing)
            bottomSheetDialog.dismiss()

    }
}
