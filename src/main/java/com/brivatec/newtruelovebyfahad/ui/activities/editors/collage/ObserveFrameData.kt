/*
 * While the activity is at least resumed, collects frame editor states and replays image and text
 * sticker drafts onto the sticker view. Collection is cancelled when the lifecycle drops below
 * resumed and starts again on the next resume.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

/**
 * repeatOnLifecycle suspends the caller until the lifecycle is destroyed, and the values returned
 * by the two draft helpers are discarded.
 */
suspend fun CollageEditorActivity.observeFrameData() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Keep the newest states when the collector falls behind
    frameEditorViewModel._state.buffer(1000, BufferOverflow.DROP_OLDEST)
        .collect { data ->
            when (data) {
                is FrameViewState.UpdateImageStickersDraft -> addImageStickerFromDraft(data)

                is FrameViewState.UpdateTextStickersDraft -> addTextStickerFromDraft(data)

                else -> Unit
            }
        }
}
