/*
 * Holds one text sticker row and, only when invoke is called, publishes it to the view model's
 * state as UpdateTextStickersDraft.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.states.MultiFitStitchViewState

class TextStickersDraftUpdate(private val viewModel: MultiFitEditorViewModel,private val frameChildTextStickerModel: FrameChildTextStickerModel) {
    fun invoke() {
        viewModel._state.value = MultiFitStitchViewState.UpdateTextStickersDraft(frameChildTextStickerModel)
    }
}
