/*
 * Acts as a no-argument callback that dismisses the bottom sheet when the editor is visible and
 * attached, then asks the activity to show a rewarded ad. On reward, topPager is hidden and the
 * view model's removeWaterMark flag is set. The current time in milliseconds is then written to
 * billingDataStore on IO.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope

import com.example.ads.admobs.utils.showRewarded
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShowWaterMarkReward(
    private val editor: PipEditor,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        editor.activity?.showRewarded({
            // The reward callback can run after the sheet is gone, so attachment and the binding
            // are checked again before touching views.
            if (!editor.isDetached) {
                editor._binding?.let {
                    val topPager = it.topPager
                    topPager.visibility = View.GONE
                    editor.frameEditorViewModel.removeWaterMark = true
                    val lifecycleScope = editor.lifecycleScope
                    lifecycleScope.launch(Dispatchers.IO) {
                        editor.billingDataStore.writeWaterMark(System.currentTimeMillis())
                    }
                }
            }
        }, PipEditorEmptyCallback)

    }

}
