/*
 * Builds and shows a bottom sheet for the watermark choices. The thumbnail, loading view and anim
 * view each get a single-click handler that receives the dialog, so the handlers can act on it.
 * The sheet is only shown while the activity is alive.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class WatermarkDialogAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogNew)
        val binding = DownloadDialogBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not dismiss the sheet.
        dialog.setCancelable(false)
        (binding.thumbIv as android.view.View).setOnSingleClickListener(
            DismissWaterMarkDialogAction(activity, dialog)
        )
        binding.loadingView.setOnSingleClickListener(
            WaterMarkRewardAction(activity, dialog)
        )
        binding.animView.setOnSingleClickListener(
            WaterMarkProAction(activity, dialog)
        )
        // Showing a dialog for a finishing or destroyed activity can throw, so it is skipped then,
        // as is a second show.
        if (!activity.isFinishing && !activity.isDestroyed) if (!dialog.isShowing) dialog.show()
    }
}
