/*
 * A callable that hides a discard sheet's native ad container, but only while the editor is
 * visible and attached.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class HideNativeContainerAction(
    private val editor: BlendEditor,
    private val binding: BottomSheetDiscardMultiFitBinding
) : () -> Unit {
    override fun invoke() {
        if (editor.isVisible && !editor.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
