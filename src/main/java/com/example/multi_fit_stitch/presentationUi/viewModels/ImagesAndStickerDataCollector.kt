/*
 * Turns each emitted list of frame child image rows into on-screen placement for the multi-fit
 * editor. For every row it records the original and cropped path pair, computes position and size
 * from the row's percentages and the padding constants, and writes them back onto the row. It then
 * builds a matching attribute entry and posts an UpdateImageFromDraft state on the main
 * dispatcher. The attribute list is replaced only after the last row. The first emission, even an
 * empty one, also loads the image and text stickers stored under id 0L, guarded by the view
 * model's alreadyDraftAdded flag.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.db_table.FrameChildImagesModel
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.states.MultiFitStitchViewState
import com.project.common.utils.Constants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class ImagesAndStickerDataCollector(
    private val viewModel: MultiFitEditorViewModel
) : FlowCollector<List<FrameChildImagesModel>> {
    override suspend fun emit(value: List<FrameChildImagesModel>) {
        // Cleared first so the path list mirrors only the current emission, in the same order as
        // value.
        viewModel.imageEnhancedPath.clear()
        val imageAttributeList = mutableListOf<ImgAttributeModel>()
        value.forEachIndexed { index, imageModel ->
            viewModel.imageEnhancedPath.add(
                ImagesModel(imageModel.originalPath, imageModel.croppedPath)
            )
            // With horizontal padding P, percentX 0.5 gives -P*0.5 + P/2 = 0, and percentX 0 gives
            // P/2.
            val drawX =
                ((0f - Constants.paddingHorizontal) * imageModel.percentX) + (Constants.paddingHorizontal / 2)
            val drawY =
                ((0f - Constants.paddingVertical) * imageModel.percentY) + (Constants.paddingVertical / 2)
            val width = ((0f - Constants.paddingHorizontal) * imageModel.percentWidth).toInt()
            val height = ((0f - Constants.paddingVertical) * imageModel.percentHeight).toInt()
            imageModel.apply {
                x = drawX
                y = drawY
                this.width = width
                this.height = height
                // Only the final element gets last = true; in a one-item list that single row is
                // marked last.
                this.last = index == value.size - 1
            }
            val imageAttribute = ImgAttributeModel(
                drawX,
                drawY,
                0f,
                0f,
                imageModel.rotation,
                mask = imageModel.maskBitmap ?: ""
            )
            imageAttributeList.add(imageAttribute)
            // State writes switch to the main dispatcher, one UpdateImageFromDraft per row, in
            // list order.
            withContext(Dispatchers.Main) {
                value.indices
                viewModel._state.value = MultiFitStitchViewState.UpdateImageFromDraft(imageModel)
            }
            // The attribute list is swapped in only once every row is processed, so the view model
            // never holds a partial set.
            if (index == value.size - 1) {
                viewModel.imgAttributeList.clear()
                viewModel.imgAttributeList.addAll(imageAttributeList)
                // The flag is set before collecting, so later emissions skip sticker loading;
                // collect suspends, so image stickers finish before text stickers start.
                if (!viewModel.alreadyDraftAdded) {
                    viewModel.alreadyDraftAdded = true
                    viewModel.editorRepository.getImageStickersData(0L).collect(MultiFitStitchSaveCollector(viewModel, 3))
                    viewModel.editorRepository.getTextStickersData(0L).collect(MultiFitStitchSaveCollector(viewModel, 4))
                }
            }
        }
        // Without images the stickers of the draft are still loaded, but only once
        if (value.isEmpty()) {
            if (!viewModel.alreadyDraftAdded) {
                viewModel.alreadyDraftAdded = true
                viewModel.editorRepository.getImageStickersData(0L).collect(MultiFitStitchSaveCollector(viewModel, 3))
                viewModel.editorRepository.getTextStickersData(0L).collect(MultiFitStitchSaveCollector(viewModel, 4))
            }
        }
    }
}
