package com.project.blend_effect.ui.main.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

internal class BlendEditorWaterMarkDialog(
    private val editor: BlendEditor,
) : () -> Unit {
    /**
     * Without an attached context no dialog is built or shown.
     */
    override fun invoke() {
        if (editor.context != null) {
            val bottomSheetDialog: BottomSheetDialog? = editor.context?.let {
                BottomSheetDialog(
                    it,
                    R.style.BottomSheetDialogNew
                )
            }
            if (bottomSheetDialog != null) {
                val viewWatermarkBinding = DownloadDialogBinding.inflate(
                    editor.getLayoutInflater()
                )

                bottomSheetDialog.setContentView(viewWatermarkBinding.root)
                // Back presses and outside taps do not dismiss it; each click handler receives the
                // dialog itself.
                bottomSheetDialog.setCancelable(false)
                val window = bottomSheetDialog.window
                if (window != null) {
                    // A transparent window lets the inflated layout's own background show.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                viewWatermarkBinding.thumbIv.setOnSingleClickListener(
                    WaterMarkCrossClick(
                        editor, bottomSheetDialog
                    )
                )
                viewWatermarkBinding.loadingView.setOnSingleClickListener(
                    WaterMarkWatchAdClick(
                        editor, bottomSheetDialog
                    )
                )
                viewWatermarkBinding.animView.setOnSingleClickListener(
                    WaterMarkProClick(
                        editor, bottomSheetDialog
                    )
                )
                // Shown only while the fragment is visible and attached, and never a second time
                // while already showing.
                if (editor.isVisible && !editor.isDetached && !bottomSheetDialog.isShowing) {
                    bottomSheetDialog.show()
                }
            }
        }
    }
}
