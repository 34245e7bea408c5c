/*
 * Failure callback for the dialog native ad. It hides the binding's nativeContainer and does
 * nothing when that view is null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.ExitDialogBinding

internal class GalleryActivityCollageLoadAndShowNativeAd1_1_1_2(
    private val binding: ExitDialogBinding
) : () -> Unit {
    override fun invoke() {
        binding.nativeContainer?.hide()
    }
}
