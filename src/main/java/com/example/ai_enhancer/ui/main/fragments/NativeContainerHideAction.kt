/*
 * Hides the discard sheet's native ad container when invoked, but only while the fragment is still
 * visible and attached; later calls do nothing.
 */
package com.example.ai_enhancer.ui.main.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

internal class NativeContainerHideAction(
    private val fragment: EnhanceResult,
    private val binding: BottomSheetDiscardMultiFitBinding
) : () -> Unit {
    override fun invoke() {
        if (fragment.isVisible && !fragment.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
