package com.project.frame_placer.ui.main.fragments

/**
 * Stores the currently selected frame id as unlocked.
 */
suspend fun BaseFrames.writeUnlockedIdTask() {
    // The Long selectedId is narrowed to Int before storing.
    val assetId = frameEditorViewModel.selectedId.toInt()
    frameDataStore.writeUnlockedId(assetId)
}
