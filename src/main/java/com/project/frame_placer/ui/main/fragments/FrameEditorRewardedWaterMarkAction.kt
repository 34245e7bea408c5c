/*
 * Closes the bottom sheet when it is visible, then asks the editor's activity to show a rewarded
 * ad, handing it the watermark-removal action and FrameEditorRewardFailedAction; a null activity
 * skips this.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.admobs.utils.showRewarded
import com.google.android.material.bottomsheet.BottomSheetDialog

class FrameEditorRewardedWaterMarkAction(val editor: FrameEditor, val dialog: BottomSheetDialog): () -> Unit {

    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        editor.mActivity?.showRewarded(
            FrameEditorRemoveWaterMarkAction(editor),
            FrameEditorRewardFailedAction
        )
    }

}
