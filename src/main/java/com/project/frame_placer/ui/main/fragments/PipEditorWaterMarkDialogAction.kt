/*
 * Shows the watermark choice as a non-cancelable bottom sheet with a transparent window. thumbIv,
 * loadingView and animView get the DismissWaterMarkDialog, ShowWaterMarkReward and OpenProScreen
 * single-click handlers, and each handler is given the editor and the dialog.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R

import com.project.common.utils.setOnSingleClickListener

class PipEditorWaterMarkDialogAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        if (editor.context != null) {
            val dialog: BottomSheetDialog? = editor.context?.let {
                BottomSheetDialog(
                    it, R.style.BottomSheetDialogNew
                )
            }
            if (dialog != null) {
                val binding: DownloadDialogBinding =
                    DownloadDialogBinding.inflate(editor.layoutInflater)
                dialog.setContentView(binding.root)
                // Back press and outside taps do not close this sheet.
                dialog.setCancelable(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                (binding.thumbIv as View).setOnSingleClickListener(DismissWaterMarkDialog(editor, dialog))
                binding.loadingView.setOnSingleClickListener(ShowWaterMarkReward(editor, dialog))
                binding.animView.setOnSingleClickListener(OpenProScreen(editor, dialog))

                // The sheet is shown only while the fragment is visible and attached, and never a
                // second time while it is already showing.
                if (editor.isVisible && !editor.isDetached && !dialog.isShowing)
                    dialog.show()
            }
        }
    }
}
