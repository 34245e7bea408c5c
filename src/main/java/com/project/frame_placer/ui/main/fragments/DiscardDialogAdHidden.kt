/*
 * Hides the discard sheet's native ad container, but only while the editor fragment is visible and
 * still attached.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class DiscardDialogAdHidden(
    private val editor: FrameEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
