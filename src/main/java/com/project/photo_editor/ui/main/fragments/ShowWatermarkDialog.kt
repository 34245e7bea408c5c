/*
 * Shows the download bottom sheet with three tappable images. The thumbnail, loading and animation
 * views are wired to WaterMarkDialogDismiss, WaterMarkRewardAction and WaterMarkProScreenAction,
 * and each action is given the dialog. It does nothing without a context.
 */
package com.project.photo_editor.ui.main.fragments

import android.widget.ImageView

import androidx.core.view.WindowCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

internal class ShowWatermarkDialog(
    private val photoEditor: PhotoEditor,
) : () -> Unit {
    override fun invoke() {
        val activityContext = photoEditor.context ?: return
        val dialog = BottomSheetDialog(
            activityContext,
            R.style.BottomSheetDialogNew,
        )
        DownloadDialogBinding.inflate(photoEditor.layoutInflater).apply {
            dialog.setContentView(root)
            // Not cancelable, so back presses and outside taps leave the sheet open.
            dialog.setCancelable(false)
            dialog.window?.let {
                // Lets the sheet draw behind the system bars instead of being inset by them.
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
            setupButtonListeners(
                thumbIv = thumbIv as ImageView,
                loadingView = loadingView as ImageView,
                animView = animView as ImageView,
                dialog = dialog,
            )
            // The sheet is shown only while the fragment is visible and attached, so it never
            // appears over a hidden or detached fragment.
            if (photoEditor.isVisible && !photoEditor.isDetached && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    private fun setupButtonListeners(
        thumbIv: ImageView,
        loadingView: ImageView,
        animView: ImageView,
        dialog: BottomSheetDialog,
    ) {
        thumbIv.setOnSingleClickListener(
            WaterMarkDialogDismiss(photoEditor, dialog),
        )

        loadingView.setOnSingleClickListener(
            WaterMarkRewardAction(photoEditor, dialog),
        )
        animView.setOnSingleClickListener(
            WaterMarkProScreenAction(photoEditor, dialog),
        )
    }
}
