/*
 * Sends a draft's image and sticker data to the UI by wrapping it in UpdateImageStickersDraft on
 * the editor state.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.states.MultiFitStitchViewState

class ImageStickersUpdate(private val model: MultiFitEditorViewModel, private val frameChildImageStickerModel: FrameChildImageStickerModel) {
    fun run() {
        model._state.value = MultiFitStitchViewState.UpdateImageStickersDraft(frameChildImageStickerModel)

    }
}
