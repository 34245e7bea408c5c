/*
 * Sends a save-images intent for the activity to the frame view model; nothing is sent when
 * frameIntent is null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.project.frame_placer.ui.main.intent.FrameIntent

class CollageOnNextClickSave(private val collage: GalleryActivityCollage) {

    suspend operator fun invoke() {
        collage.frameEditorViewModel.frameIntent?.send(FrameIntent.SaveImages(collage))
    }

}
