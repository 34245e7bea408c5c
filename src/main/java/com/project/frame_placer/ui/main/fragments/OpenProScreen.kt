package com.project.frame_placer.ui.main.fragments

import android.content.Intent

import com.chartboost.sdk.impl.w1
import com.google.android.material.bottomsheet.BottomSheetDialog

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
        // Launch failures, such as an unresolvable class name, are swallowed, so the action just
        // does nothing.
        runCatching {
            editor.activity?.let {
                val intent = Intent()
                intent.setClassName(
                    it.applicationContext, w1.getProScreen()
                )
                it.startActivity(intent)
            }
        }.getOrElse {

        }
    }
}
