package com.project.photo_editor.ui.main.fragments

import android.content.Context
import android.graphics.ColorMatrix
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun PhotoEditor.saveEditedImages(
    dirPath: File,
    croppedImagePathFile: File,
    originalImagePathFile: File,
    index: Int,
    imagePathsList: MutableList<FrameChildImagesModel>,
    view: ZoomableImageView,
    context: Context,
    textStickerData: MutableList<FrameChildTextStickerModel>,
    imageStickerData: MutableList<FrameChildImageStickerModel>
) {
    // The copies below fail if the directory is missing, so it is created first, along with any
    // parent directories.
    if (!dirPath.exists()) {
        dirPath.mkdirs()
    }
    // The offsets keep the three file names apart when the clock reads the same millisecond. At
    // 1000 ms the names are 1070.png, 1080.png and 1090.png.
    val croppedSubImagePathFile =
        File(dirPath, "${System.currentTimeMillis() + 70}.png")
    val originalSubImagePathFile =
        File(dirPath, "${System.currentTimeMillis() + 80}.png")
    // Both source files must exist. Otherwise no entry is added for this image and the discard
    // fallback runs.
    if (croppedImagePathFile.exists() && originalImagePathFile.exists()) {
        // copyTo does not overwrite, so a name clash throws instead of replacing an existing file.
        originalImagePathFile.copyTo(croppedSubImagePathFile)
        croppedSubImagePathFile.absolutePath
        croppedImagePathFile.copyTo(originalSubImagePathFile)
        originalSubImagePathFile.absolutePath
        //get all adjust lists for this image
        filterAndAdjustmentViewModel.addAllPreviousStateAdjust()
        // Filter and adjustment state are looked up by this image's position.
        val mAllStateForFilters = filterAndAdjustmentViewModel.addAllPreviousState(index)
        val mAllSateForAdjust = filterAndAdjustmentViewModel.getLastStateAdjust(index)
        // A null filter matrix is stored as an identity ColorMatrix. A missing adjustment object
        // stores 100 for every adjustment value.
        val frameChildImagesModel = FrameChildImagesModel(
            0L, 1L,
            cropped_image_path = croppedSubImagePathFile.absolutePath,
            original_image_path = originalSubImagePathFile.absolutePath,
            post_filter_matrix = mAllStateForFilters.filterMatrix?.array
                ?: ColorMatrix().array, // filter matrix array values,
            previous_filter_matrix = emptyList(),
            position_filter = mAllStateForFilters.position,
            opacity_filter = mAllStateForFilters.opacityValue,
            position_adjustment = mAllSateForAdjust.position,
            opacity_adjustment = mAllSateForAdjust.adjustmentValue,
            image_pos = index,
            brightness = mAllSateForAdjust.matrixObj?.brightnessValue
                ?: 100f,
            contrast = mAllSateForAdjust.matrixObj?.contrastValue
                ?: 100f,
            highlight = mAllSateForAdjust.matrixObj?.highlightValue
                ?: 100f,
            shadow = mAllSateForAdjust.matrixObj?.shadowValue
                ?: 100f,
            sharpen = mAllSateForAdjust.matrixObj?.sharpenValue
                ?: 100f,
            saturation = mAllSateForAdjust.matrixObj?.saturationValue
                ?: 100f,
            warmth = mAllSateForAdjust.matrixObj?.warmthValue
                ?: 100f,
            hue = mAllSateForAdjust.matrixObj?.hueValue
                ?: 100f,
            tint = mAllSateForAdjust.matrixObj?.tintValue
                ?: 100f,
            color = mAllSateForAdjust.matrixObj?.colorValue
                ?: 100f,
            exposure = mAllSateForAdjust.matrixObj?.exposureValue
                ?: 100f,
            vignette = mAllSateForAdjust.matrixObj?.vignetteValue
                ?: 100f,
            previous_vignette = mAllSateForAdjust.matrixObj?.previousVignetteValue
                ?: 100f,
            /* stored values of matrix -> */
            (view.userImageMatrix.run {
                // Matrix.getValues fills a 3x3 matrix, so the array needs nine slots.
                val mValues = FloatArray(9) // new float
                getValues(mValues)
                mValues
            }),
            percentX = view.percentX,
            percentY = view.percentY,
            percentWidth = view.percentWidth,
            percentHeight = view.percentHeight,
            rowStartX = view.percentX, rowStartY = view.percentY,
            rowScaleX = view.imgPerScaleX, rowScaleY = view.imgPerScaleY,
            rowScaleSkewX = view.imgPerSkewX, rowScaleSkewY = view.imgPerSkewY,
            rotation = rotateViewModel.currentRotation,
            image_rotate_angle = view.rotation,
            effect_matrix = (view.effectMatrix.run {
                // This uses the same nine-value layout as the user image matrix.
                val mValues = FloatArray(9) // new float
                getValues(mValues)
                mValues
            }),
            effect_bitmap = view.effectBitmap,
            effect_mode = view.effectMode,
            effect_opacity = view.opacity,
        )
        // The list gains one entry per call and is written out only on the last index.
        imagePathsList.add(frameChildImagesModel)

        // Stickers and the frame snapshot are collected once, on the final image, after every
        // image entry has been added.
        if (index == imageViewsList.size - 1) {
            //retrieve all saved stickers and store it
            //text
            stickerTextViewModel.allTextStickersList.forEach { temp ->
                textStickerData.add(
                    FrameChildTextStickerModel(
                        0L, -1L,
                        textStyle = temp.fontName,
                        textStylePos = temp.fontPosition,
                        text = temp.text,
                        fontColor = temp.fontColor,
                        fontColorPos = temp.fontColorPosition,
                        fontColorOpacity = temp.fontColorOpacity,
                        textBg = temp.textBg,
                        textBgColor = temp.textBgColor,
                        textBgColorPos = temp.textBgColorPosition,
                        textBgColorOpacity = temp.textBgColorOpacity,
                        textStickerPosTag = temp.textStickerPosTag,
                        fontResource = temp.fontResource
                    )
                )
            }

            //image stickers
            _binding!!.stickerView.stickers?.forEach { sticker ->
                when (sticker) {
                    is DrawableSticker -> {
                        imageStickerData.add(
                            FrameChildImageStickerModel(
                                0L, -1L,
                                stickerDrawableBitmap = sticker.drawable.toBitmap(),
                                positionMatrix = sticker.matrix.run {
                                    val mValues = FloatArray(9)
                                    getValues(mValues)
                                    return@run mValues
                                })
                        )
                    }
                    is TextSticker -> {
                        //for linking sticker with selected text, cmomon data are saved from textStickerData variable
                        textStickerData.find { it.textStickerPosTag == sticker.tag }?.apply {
                            // A text sticker gets a position only when a text entry with the same
                            // tag exists. If several match, the first one wins.
                            this.positionMatrix = sticker.matrix.run {
                                val mValues = FloatArray(9) // new float
                                getValues(mValues)
                                return@run mValues
                            }
                        }
                    }
                }
            }

            try {
                //capture frameContainer
                val frameContainerImagePathFile =
                    File(dirPath, "${System.currentTimeMillis() + 90}.png")

                // Nothing is captured once the binding is gone.
                _binding?.let { binding ->
                    frameEditorViewModel.storeImage(
                        binding.frameContainer.drawToBitmap(),
                        frameContainerImagePathFile
                    )?.let {
                        // The binding is checked again because storing the image can outlast the
                        // view. A null path from storeImage skips both the save and the cleanup.
                        if (_binding != null) {
                            val frameParentModel = FrameParentModel(
                                0L, "", "", "photo_editor",
                                postFinalImagePath = it,
                                postSource = "photo_editor",
                                postFrameId = framesViewModel.selectedId,
                                postSizeWidth = frameEditorViewModel.originalWidth,
                                postSizeHeight = frameEditorViewModel.originalHeight,
                                frameRatio = frameEditorViewModel.frameRatio
                            )
                            val dbAllTablesModel = DbAllTablesModel(
                                frameParentModel = frameParentModel,
                                frameChildImagesModel = imagePathsList,
                                frameChildImageStickerModel = imageStickerData,
                                frameChildTextStickerModel = textStickerData
                            )
                            // saveFrame and its cleanup callback run on the main thread.
                            withContext(Dispatchers.Main) {
                                frameEditorViewModel.saveFrame(dbAllTablesModel) {
                                    runCleanupAfterSave(resultUri = it)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while capturing or saving still runs cleanup, just without a result
                // uri.
                withContext(Dispatchers.Main) {
                    runCleanupAfterSave()
                }
                return
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            //show error and then dismiss
            runDiscardFallback(context)
        }
    }
}
