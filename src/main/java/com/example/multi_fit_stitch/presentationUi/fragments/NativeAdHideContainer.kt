/*
 * Hides the exit dialog's native ad container and does nothing when the binding has no
 * nativeContainer.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.ExitDialogBinding

internal class NativeAdHideContainer(private val binding: ExitDialogBinding) : () -> Unit {
    override fun invoke() {
        binding.nativeContainer?.hide()
    }
}
