/*
 * Asks the view model to save by sending a SaveImages intent carrying the fragment's context.
 * Nothing is sent when detached or frameIntent is null.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.frame_placer.ui.main.intent.FrameIntent

suspend fun GalleryAndPreEditor.sendSaveImages(
) {
    context?.let {
        frameEditorViewModel.frameIntent?.send(
            FrameIntent.SaveImages(
                it as ContextWrapper
            )
        )
    }
}
