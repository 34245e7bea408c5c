/*
 * A suspending wrapper that only calls getImagesAndStickerData.
 */
package com.project.frame_placer.ui.main.viewmodel

internal suspend fun FrameEditorViewModel.loadCollageImages() {
    getImagesAndStickerData()
}
