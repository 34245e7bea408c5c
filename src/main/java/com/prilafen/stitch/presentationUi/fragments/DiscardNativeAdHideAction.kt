/*
 * Hides the discard sheet's whole native ad container, but only while the editor fragment is
 * visible and attached; otherwise the sheet is left unchanged.
 */
package com.prilafen.stitch.presentationUi.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.BottomSheetDiscardMultiFitBinding

class DiscardNativeAdHideAction(
    private val fragment: StitchEditorFragment,
    private val binding: BottomSheetDiscardMultiFitBinding,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isVisible && !fragment.isDetached) {
            binding.nativeContainer.hide()
        }
    }
}
