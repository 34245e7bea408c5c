/*
 * Closes the bottom sheet under the same visibility checks as the dismiss action, then always
 * tries to open the screen class named by getProScreen.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.getProScreen

class FrameEditorProScreenAction(val editor: FrameEditor, val dialog: BottomSheetDialog): () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // A null activity means nothing is launched, and any error from startActivity is dropped.
        try {
            editor.mActivity?.let { activity ->
                activity.startActivity(
                    Intent().setClassName(
                        activity.applicationContext,
                        getProScreen()
                    )
                )
            }
        }catch (_: Throwable){}
    }

}
