/*
 * Resets the frame editor view model's frame state for the collage activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

internal suspend fun GalleryActivityCollageObserveData1_3(
    collage: GalleryActivityCollage
) {
    with(collage) {
            frameEditorViewModel.resetFrameState()
    }
}
