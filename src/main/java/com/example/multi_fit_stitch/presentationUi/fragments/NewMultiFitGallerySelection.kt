/*
 * Registers one picked image path with the multi-fit view model. It reserves a slot for the image
 * and sends an enhancement-and-placing intent that names that slot.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log

import com.example.multi_fit_stitch.intents.MultiFitIntent
import com.project.common.enum_classes.BgResultEnum
import com.project.common.model.ImagesModel

/**
 * When bgOrNot is null this does nothing. Any exception, including one from send, is caught and
 * logged.
 */
suspend fun updateSelection(gallery: NewMultiFitGallery, path: String) {
    try {
        gallery.bgOrNot?.let {
            // In background-gallery mode the background slot is reset and index -1 is sent, so no
            // entry is added to imageEnhancedPath.
            if (it == BgResultEnum.BACKGROUND_GALLERY.value) {
                gallery.multiFitEditorViewModel.imageBackgroundPath = ImagesModel()
                gallery.multiFitEditorViewModel.multiFitIntent?.send(
                    MultiFitIntent.SingleImageEnhancementAndPlacing(
                        path, -1, it
                    )
                )
            } else {
                // A placeholder is appended first, so its index is size - 1. For example, with 2
                // existing entries the new one is index 2.
                gallery.multiFitEditorViewModel.imageEnhancedPath.add(ImagesModel())
                gallery.multiFitEditorViewModel.multiFitIntent?.send(
                    MultiFitIntent.SingleImageEnhancementAndPlacing(
                        path,
                        gallery.multiFitEditorViewModel.imageEnhancedPath.size - 1, it
                    )
                )
            }
            gallery.selection = true

            // The tick icon only updates from the third enhanced entry onward.
            if (gallery.multiFitEditorViewModel.imageEnhancedPath.size > 2) {
                gallery.galleryViewModel.updateTickIcon()
            }

        }
    } catch (e: Exception) {
        Log.e("error", "onSelection: ", e)
    }
}
