/*
 * Hides the discard sheet's native ad container. It skips this when the editor fragment is not
 * visible or is detached.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

class HideNativeAdAction(
    private val editor: MultiFitEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
