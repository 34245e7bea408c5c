/*
 * Turns each emitted list of stored frame child images into draft images and rebuilds
 * imageEnhancedPath from them. Each item is added on the main thread in list order. Once per view
 * model, guarded by alreadyDraftAdded, it then loads the stored image stickers and text stickers
 * through handleIntentCollector with 1 and 2. It does this after the last image, or straight away
 * when the list is empty.
 */
package com.project.photo_editor.ui.main.viewmodel

import com.project.common.db_table.FrameChildImagesModel
import com.project.common.model.ImagesModel
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

class ImagesAndStickerCollector(private val viewModel: PhotoEditorViewModel) : FlowCollector<List<FrameChildImagesModel>> {
    override suspend fun emit(value: List<FrameChildImagesModel>) {
        // Each emission replaces the whole list instead of appending to the previous one.
        viewModel.imageEnhancedPath.clear()
        value.forEachIndexed { index, it ->
            viewModel.imageEnhancedPath.add(ImagesModel(it.originalPath,it.croppedPath))
            // This is overwritten on every pass, so it ends holding the last item's originalPath.
            ConstantsCommon.filePathForDraft = it.originalPath
            // With 3 items, only index 2 gets last = true.
            it.last = index == (value.size -1)
            // withContext suspends until addDraftImage finishes, so images are added one at a time
            // in order.
            withContext(Dispatchers.Main){
                addDraftImage(viewModel, childImagesModel = it)
            }
            // Stickers load once per view model, after the last image is added. Text stickers are
            // collected only after the image-sticker flow completes (its stored rows, read once).
            if (index == value.size - 1 && !viewModel.alreadyDraftAdded){
                viewModel.alreadyDraftAdded = true
                viewModel.editorRepository.getImageStickersData(viewModel.parentId).take(1).collect(viewModel.handleIntentCollector(
                    1
                ))
                viewModel.editorRepository.getTextStickersData(viewModel.parentId).take(1).collect(viewModel.handleIntentCollector(
                    2
                ))
            }
        }
        // An empty list never reaches the in-loop sticker load, so stickers are loaded here
        // instead.
        if (value.isEmpty() && !viewModel.alreadyDraftAdded){
            viewModel.alreadyDraftAdded = true
            viewModel.editorRepository.getImageStickersData(viewModel.parentId).take(1).collect(viewModel.handleIntentCollector(
                1
            ))
            viewModel.editorRepository.getTextStickersData(viewModel.parentId).take(1).collect(viewModel.handleIntentCollector(
                2
            ))
        }
    }
}
