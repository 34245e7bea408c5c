/*
 * Adds a newly selected image by reserving an empty slot in the enhanced list, asking the view
 * model to enhance and place the image there, and then refreshing the tick icon once three or more
 * images exist.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.util.Log

import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.main.intent.FrameIntent

class CollageOnSelectionAdd(
    private val collage: GalleryActivityCollage,
    private val path: String
) {

    suspend operator fun invoke() {
        try {
            collage.frameEditorViewModel.imageEnhancedPath.add(ImagesModel())
            // The index is the slot just added: with two images before, the list grows to 3 and
            // index 2 is sent.
            collage.frameEditorViewModel.frameIntent?.send(
                FrameIntent.SingleImageEnhancementAndPlacing(
                    path,
                    collage.frameEditorViewModel.imageEnhancedPath.size - 1, true
                )
            )

        } catch (e: Exception) {
            Log.e("error", "onSelection: ", e)
            return
        }
        try {
            if (collage.frameEditorViewModel.imageEnhancedPath.size > 2) {
                collage.galleryViewModel.updateTickIcon()
            }
        } catch (e: Exception) {
            Log.e("error", "onSelection: ", e)
        }
    }

}
