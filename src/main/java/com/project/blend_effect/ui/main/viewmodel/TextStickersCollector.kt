/*
 * Pushes each text sticker from an emitted list to the view model in list order, switching to the
 * main thread separately for each one.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.common.db_table.FrameChildTextStickerModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collect the text stickers.
 */
internal class TextStickersCollector(
    private val viewModel: BlendEffectViewModel
) : FlowCollector<List<FrameChildTextStickerModel>> {

    override suspend fun emit(value: List<FrameChildTextStickerModel>) {
        // Each call gets the sticker's index and the full list; an empty list makes no calls.
        value.forEachIndexed { index, textStickerModel ->
            withContext(Dispatchers.Main) {
                viewModel.updateTextSticker(
                    textStickerModel = textStickerModel,
                    lastIndex = index,
                    listSize = value
                )
            }
        }
    }
}
