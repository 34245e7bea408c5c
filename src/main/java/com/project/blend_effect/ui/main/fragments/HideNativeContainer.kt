/*
 * Hides the exit dialog's native ad container, undoing the show done when an ad view is bound.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.ExitDialogBinding

internal fun hideNativeContainer(binding: ExitDialogBinding) {
    (binding.nativeContainer as ConstraintLayout).hide()
}
