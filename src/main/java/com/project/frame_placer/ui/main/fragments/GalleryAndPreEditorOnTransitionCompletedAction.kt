package com.project.frame_placer.ui.main.fragments

import kotlinx.coroutines.delay

class GalleryAndPreEditorOnTransitionCompletedAction(private val editor: GalleryAndPreEditor) {

    suspend fun run() {
        // Waits 50 ms before showing the banner; a cleared binding skips it.
        delay(50)
        editor._binding?.bannerContainer?.showViews()
    }
}
