/*
 * Builds and shows the watermark bottom sheet with three actions, each wired through
 * setOnSingleClickListener to a small callable class. Every action first closes the sheet through
 * WaterMarkCrossClick. It then either stops there, plays a rewarded ad or opens the pro screen.
 * Because the sheet is not cancelable, back presses and outside taps do not close it.
 */
package com.project.blend_effect.ui.main.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.project.common.utils.getProScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BlendEditorWaterMarkDialog(
    private val editor: BlendEditor,
) : () -> Unit {
    override fun invoke() {
        // Without a context, nothing is inflated or shown.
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
                bottomSheetDialog.setCancelable(false)
                val window = bottomSheetDialog.window
                if (window != null) {
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                (viewWatermarkBinding.thumbIv as android.view.View).setOnSingleClickListener(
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
                // The sheet shows only while the fragment is visible and attached, and never a
                // second time while already showing.
                if (editor.isVisible && !editor.isDetached && !bottomSheetDialog.isShowing) {
                    bottomSheetDialog.show()
                }
            }
        }
    }
}

/** The sheet's cross: it closes. */
internal class WaterMarkCrossClick(private val editor: BlendEditor, private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed only while the fragment is visible; otherwise the sheet stays
        // open.
        if (editor.isVisible && dialog.isShowing) dialog.dismiss()
    }
}

/**
 * The sheet's ad: after the reward the watermark goes (ObserveFrameDataWaterMarkHider) and the
 * removal time is stored; a failed ad leaves it.
 */
internal class WaterMarkWatchAdClick(private val editor: BlendEditor, private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        // Closing first means the sheet is gone whatever the ad's result.
        WaterMarkCrossClick(editor, dialog)()
        editor.activity?.showRewarded(onAdDismiss = {
            if (editor._binding != null) {
                ObserveFrameDataWaterMarkHider(editor)(true)
                editor.lifecycleScope.launch(Dispatchers.IO) {
                    // The time is written as epoch milliseconds on the IO dispatcher.
                    editor.billingDataStore.writeWaterMark(System.currentTimeMillis())
                }
            }
        }, onFailed = {})
    }
}

/** The sheet's pro button: the pro screen (getProScreen). */
internal class WaterMarkProClick(private val editor: BlendEditor, private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        WaterMarkCrossClick(editor, dialog)()
        // runCatching swallows a failed launch, including requireContext throwing once the
        // fragment is detached. The sheet is already closed either way.
        runCatching {
            editor.startActivity(Intent().setClassName(editor.requireContext().applicationContext, getProScreen()))
        }
    }
}
