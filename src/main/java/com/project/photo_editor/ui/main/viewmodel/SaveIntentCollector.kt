/*
 * Branches on the type fixed at construction, not on the value's class: 0 handles save intents
 * from the save loop, 1 and 2 apply lists of image or text stickers, and any other type reads the
 * value as a FrameParentModel. The frame branch chains onward, storing the parent's size and ratio
 * and then reading images and stickers once for ImagesAndStickerCollector. Branches 1, 2 and the
 * frame branch cast the value directly, so a flow whose elements do not match the type fails with
 * ClassCastException.
 */
package com.project.photo_editor.ui.main.viewmodel

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.photo_editor.ui.main.intent.SaveIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

/**
 * [FlowCollector] shared by save intents (type 0), image stickers (type 1),
 * text stickers (type 2) and frame data (type 3).
 */
internal class SaveIntentCollector(
    private val viewModel: PhotoEditorViewModel,
    private val type : Int
) : FlowCollector<Any?> {
    /**
     * Each sticker gets its own switch to Main and is applied in list order; an empty list does
     * nothing.
     */
    suspend fun emitImageStickers(value: List<FrameChildImageStickerModel>) {
        for (sticker in value) {
            withContext(Dispatchers.Main) {
                viewModel.imageStickerWork(sticker)
            }
        }
    }

    suspend fun emitTextStickers(value: List<FrameChildTextStickerModel>) {
        for (sticker in value) {
            withContext(Dispatchers.Main) {
                viewModel.textStickerWork(sticker)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when(type){
            0->{
                // A value matching neither case falls through this when without action.
                when (value) {
                    is com.project.photo_editor.ui.main.intent.SaveIntent.SaveClick -> {
                        withContext(Dispatchers.Main) {
                            viewModel.saveClickedWork(value.resolution)
                        }
                    }

                    is com.project.photo_editor.ui.main.intent.SaveIntent.Saving -> {
                        // emit returns before saving ends; savingJob keeps the running save's scope.
                        viewModel.savingJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).also {
                            // Each Saving intent makes a new scope, so savingJob refers only to
                            // the latest save.
                            it.launch { viewModel.savingWork(value.context, value.savingModelList) }
                        }
                    }
                }
            }
            1->{
                emitImageStickers(value as List<FrameChildImageStickerModel>)
            }
            2 -> {
                emitTextStickers(value as List<FrameChildTextStickerModel>)
            }
            else -> {
                // Types other than 0, 1 and 2 land here, as 3 does from IntentCollector. Size is
                // stored before setFrameRatio, and take(1) reads the images and stickers once so
                // this emit can finish.
                with(viewModel) {
                    originalWidth = (value as FrameParentModel).originalWidth
                    originalHeight = value.originalHeight
                    setFrameRatio(ratio = value.ratio)
                    editorRepository.getImagesAndStickersData(parentId).take(1)
                        .collect(ImagesAndStickerCollector(viewModel = this))
                }
            }
        }
    }
}
