/*
 * Runs the panel's tick action: a pack whose reset image is tagged "free" goes to updateTick with
 * allImagesCount or imagesIndexOrLimit, chosen by forAllImages, and any other pack only gets a
 * "Premium Filter" snackbar, which is skipped when there is no context.
 */
package com.project.filter.ui.main.fragment

import com.project.common.utils.createOrShowSnackBar

import android.content.ContextWrapper

class FilterResetClickAction(private val filter: Filter) : () -> Unit {

    override fun invoke() {
        if (filter.binding.resetImg.tag == "free") {
            filter.filterAndAdjustmentViewModel.updateTick(
                if (filter.forAllImages) filter.allImagesCount else filter.imagesIndexOrLimit,
                filter.forAllImages
            )
        } else {
            filter.context?.let { context ->
                (context as ContextWrapper).createOrShowSnackBar(
                    filter.binding.root,
                    message = "Premium Filter"
                )
            }
        }
    }
}
