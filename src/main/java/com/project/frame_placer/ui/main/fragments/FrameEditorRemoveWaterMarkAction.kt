/*
 * Hides the watermark, marks it removed in the view model and stores the current time in the
 * billing data store on an IO coroutine, but only while the editor is attached and has a live
 * binding.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrameEditorRemoveWaterMarkAction(val editor: FrameEditor): () -> Unit {
    override fun invoke() {
        if (!editor.isDetached) {
            if (editor._binding != null) {
                editor._binding?.waterMarkLayout?.visibility = View.GONE
                editor.frameEditorViewModel.removeWaterMark = true
                editor.lifecycleScope.launch(Dispatchers.IO) {
                    editor.billingDataStore.writeWaterMark(System.currentTimeMillis())
                }
            }
        }
    }
}
