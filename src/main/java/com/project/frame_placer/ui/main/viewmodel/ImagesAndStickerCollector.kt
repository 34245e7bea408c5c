package com.project.frame_placer.ui.main.viewmodel

import android.util.Log
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

/**
 * A [FlowCollector] that collects a list of [FrameChildImagesModel], processes them,
 * and updates the state of the [FrameEditorViewModel].
 *
 * This class is responsible for taking raw image data from the repository,
 * performing coordinate calculations, updating model properties, and triggering
 * subsequent operations like fetching sticker data once the image processing is complete.
 *
 * @property viewModel The [FrameEditorViewModel] that this collector will update.
 */
internal class ImagesAndStickerCollector(private val viewModel: FrameEditorViewModel) :
    FlowCollector<List<FrameChildImagesModel>> {

    /**
     * Called by the flow when a new list of images is emitted.
     *
     * It calculates the absolute coordinates and dimensions for each image within the frame,
     * updates the UI models, and fetches the sticker data of the draft.
     *
     * @param value The list of images and their properties to be processed.
     */
    override suspend fun emit(value: List<FrameChildImagesModel>) {
        Log.d("FrameEditor", "getImagesAndStickerData: list $value")

        // Clear the old path data before adding new ones.
        viewModel.imageEnhancedPath.clear()
        val imgAttributeList = arrayListOf<ImgAttributeModel>()

        value.onEachIndexed { index, frameHolder ->
            viewModel.imageEnhancedPath.add(
                ImagesModel(
                    frameHolder.originalPath,
                    frameHolder.croppedPath,
                )
            )

            // Calculate the actual pixel coordinates and dimensions for the image
            // based on its relative percentage values and the current frame size.
            val x =
                ((frameHolder.cropPercentX * (viewModel.currentWidth - Constants.paddingHorizontal)) + (Constants.paddingHorizontal / 2))
            // Percentages scale across the size minus padding, then shift by half the padding. For
            // example, with height 1000, padding 40 and percentY 0.25, the result is 0.25 * 960 +
            // 20 = 260.
            val y =
                ((frameHolder.cropPercentY * (viewModel.currentHeight - Constants.paddingVertical)) + (Constants.paddingVertical / 2))

            // Width and height get no padding offset and are truncated to whole pixels by toInt.
            val width =
                (frameHolder.cropPercentWidth * (viewModel.currentWidth - Constants.paddingHorizontal)).toInt()
            val height = (frameHolder.cropPercentHeight * (viewModel.currentHeight - Constants.paddingVertical)).toInt()

            // Update the properties of the frameHolder with the new calculated values.
            frameHolder.x = x
            frameHolder.y = y
            frameHolder.width = width
            frameHolder.height = height
            frameHolder.last = (index == value.size - 1)
            // The slot's place in the frame, as the draft stored it.
            frameHolder.percentX = frameHolder.cropPercentX
            frameHolder.percentY = frameHolder.cropPercentY
            frameHolder.percentWidth = frameHolder.cropPercentWidth
            frameHolder.percentHeight = frameHolder.cropPercentHeight
            frameHolder.rotation = frameHolder.imgPerRotation

            val imgAttributes = ImgAttributeModel(
                x = x,
                y = y,
                width = viewModel.currentWidth.toFloat(),
                height = viewModel.currentHeight.toFloat(),
                rotation = frameHolder.rotation,
                mask = frameHolder.maskBitmap ?: ""
            )
            imgAttributeList.add(imgAttributes)
            // Each child's view update is sent to the main thread separately.
            withContext(Dispatchers.Main) {
                viewModel.updateImageFromDraft(frameHolder, index, value)
            }
            // The frame image data is handed over once, after the final child, with the attributes
            // of every child.
            if (index == value.size - 1) {
                viewModel.addFrameImageData(imgAttributeList)
                // Setting the flag before collecting makes later emissions skip sticker loading.
                // Image sticker data is collected fully before text sticker data, since each
                // collect suspends until its flow completes.
                if (!viewModel.alreadyDraftAdded) {
                    viewModel.alreadyDraftAdded = true
                    viewModel.editorRepository.getImageStickersData(viewModel.parentId)
                        .take(1).collect(ImageStickersCollector(viewModel))
                    viewModel.editorRepository.getTextStickersData(viewModel.parentId)
                        .take(1).collect(TextStickersCollector(viewModel))
                }
            }
        }
        // An empty list never reaches the last-index branch in the loop, so stickers are loaded
        // here instead.
        if (value.isEmpty()) {
            if (!viewModel.alreadyDraftAdded) {
                viewModel.alreadyDraftAdded = true
                viewModel.editorRepository.getImageStickersData(viewModel.parentId)
                    .take(1).collect(ImageStickersCollector(viewModel))
                viewModel.editorRepository.getTextStickersData(viewModel.parentId)
                    .take(1).collect(TextStickersCollector(viewModel))
            }
        }
    }
}
