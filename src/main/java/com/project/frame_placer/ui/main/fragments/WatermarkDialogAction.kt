/*
 * Shows the download bottom sheet for the watermark choice and wires three of its views to the
 * dismiss, rewarded-watermark and pro-screen actions. Each action is given both the editor and
 * this dialog.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

internal class WatermarkDialogAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        if (editor.context != null) {
            val dialog = editor.context?.let {
                BottomSheetDialog(it, R.style.BottomSheetDialogNew)
            }
            if (dialog != null) {
                val bindingDialog = DownloadDialogBinding.inflate(editor.layoutInflater)
                //inflating layout
                dialog.setContentView(bindingDialog.root)
                // Back presses and taps outside the sheet do not close it, so one of the wired
                // views must be used.
                dialog.setCancelable(false)
                // A transparent window background lets the shape of the inflated layout show
                // through.
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                );
                (bindingDialog.thumbIv as android.view.View).setOnSingleClickListener(
                    FrameEditorDismissAction(
                        editor, dialog
                    )
                )
                // loadingView is wired to the rewarded watermark action and animView to the pro
                // screen action, with the names used as they appear in the layout.
                bindingDialog.loadingView.setOnSingleClickListener(
                    FrameEditorRewardedWaterMarkAction(
                        editor, dialog
                    )
                )
                bindingDialog.animView.setOnSingleClickListener(
                    FrameEditorProScreenAction(
                        editor, dialog
                    )
                )
                // The sheet is shown only while the fragment is visible and not detached. The
                // isShowing check prevents showing the same dialog twice.
                if (editor.isVisible && !editor.isDetached && !dialog.isShowing) {
                    dialog.show()
                }
            }

        }
    }
}
