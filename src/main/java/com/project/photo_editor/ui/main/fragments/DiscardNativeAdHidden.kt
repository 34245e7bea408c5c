/*
 * When called, it hides the discard sheet's native ad container, but only while the editor
 * fragment is visible and attached.
 */
package com.project.photo_editor.ui.main.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class DiscardNativeAdHidden(
    private val editor: PhotoEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
