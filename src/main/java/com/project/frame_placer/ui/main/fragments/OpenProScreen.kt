/*
 * Acts as a no-argument callback that dismisses the bottom sheet when the editor is visible and
 * attached. It then starts the activity whose class name getProScreen returns. Any exception from
 * building or starting the intent is caught and ignored.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.getProScreen

internal class OpenProScreen(
    private val editor: PipEditor,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        runCatching {
            editor.activity?.let {
                val intent = Intent()
                intent.setClassName(
                    it.applicationContext, getProScreen()
                )
                it.startActivity(intent)
            }
        }.getOrElse {

        }
    }
}
