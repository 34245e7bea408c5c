/*
 * Pushes each image sticker from an emitted list to the view model in list order, with a separate
 * main-thread switch for each sticker.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.common.db_table.FrameChildImageStickerModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collect the image stickers.
 */
internal class ImageStickersCollector(
    private val viewModel: BlendEffectViewModel
) : FlowCollector<List<FrameChildImageStickerModel>> {
    override suspend fun emit(value: List<FrameChildImageStickerModel>) {
        // Each call gets the sticker's index and the full list; an empty list makes no calls.
        value.forEachIndexed { index, imageStickerModel ->
            withContext(Dispatchers.Main) {
                viewModel.updateImageSticker(
                    imageStickerModel = imageStickerModel,
                    lastIndex = index,
                    listSize = value
                )
            }
        }
    }
}
