/*
 * Dismisses the watermark sheet, but only while the activity is alive and the sheet is showing. It
 * then opens the screen whose class name getProScreen returns; runCatching absorbs any failure in
 * building or starting that intent.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.getProScreen

class WaterMarkProAction(
    private val activity: CollageEditorActivity,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        runCatching {
            val intent = Intent()
            intent.setClassName(activity.applicationContext, getProScreen())
            activity.startActivity(intent)
        }
    }
}
