package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.ExitDialogBinding
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageLoadAndShowNativeAd1_1_1_2(
    private val binding: ExitDialogBinding
) : Function0<Unit> {
    override fun invoke() = with(binding) {
        // Hides the entire native container, not just the ad slot inside it.
        nativeContainer.hide()
    }
}
