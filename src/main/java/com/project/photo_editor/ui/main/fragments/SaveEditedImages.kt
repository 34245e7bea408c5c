/*
 * Saves one edited photo into a draft, and on the last photo builds and submits the whole draft.
 * Each call copies the cropped and original image files under new names, records the filter,
 * adjustment, position and effect state for that index, and appends it to the caller's
 * imagePathsList. Only the call whose index is the last image view fills the sticker lists,
 * captures the frame container as a thumbnail and passes every list to AddDraftDiscard on the main
 * thread. If a source file is missing or the capture fails, PleaseTryAgain runs instead.
 */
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
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Call this once per image with the same three lists, and make the last index the last call,
 * because only that call reads the lists to build the draft. A photo saved after it would be left
 * out.
 */
internal suspend fun PhotoEditor.saveEditedImages(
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
    // mkdirs also creates any missing parent folders; both copies and the thumbnail below are
    // written into dirPath.
    if (!dirPath.exists()) {
        dirPath.mkdirs()
    }
    // The offsets keep the three file names apart when the clock reads the same millisecond, and
    // the index keeps the names of different images apart. At 1000 ms for index 0 the names are
    // 1070_0.png, 1080_0.png and 1090.png.
    val croppedSubImagePathFile =
        File(dirPath, "${System.currentTimeMillis() + 70}_$index.png")
    val originalSubImagePathFile =
        File(dirPath, "${System.currentTimeMillis() + 80}_$index.png")
    // Both source files must exist. If either is missing, nothing is added for this index and the
    // else branch shows PleaseTryAgain.
    if (croppedImagePathFile.exists() && originalImagePathFile.exists()) {
        // copyTo without overwrite throws if the target already exists, and these copies run
        // outside the try below, so such an error reaches the caller.
        croppedImagePathFile.copyTo(croppedSubImagePathFile)
        croppedSubImagePathFile.absolutePath
        originalImagePathFile.copyTo(originalSubImagePathFile)
        originalSubImagePathFile.absolutePath
        //get all adjust lists for this image
        filterAndAdjustmentViewModel.addAllPreviousStateAdjust()
        // Filter and adjustment state are both read for this same index, so each photo keeps its
        // own settings.
        val mAllStateForFilters = filterAndAdjustmentViewModel.addAllPreviousState(index)
        val mAllSateForAdjust = filterAndAdjustmentViewModel.getLastStateAdjust(index)
        // The first two arguments are fixed at 0 and 1 for every index. Without an adjustment
        // matrix object, each adjustable value falls back to 100, and a missing filter matrix
        // falls back to the identity ColorMatrix, which leaves colours unchanged.
        val frameChildImagesModel = FrameChildImagesModel(
            0L, 1L,
            croppedImagePath = croppedSubImagePathFile.absolutePath,
            originalImagePath = originalSubImagePathFile.absolutePath,
            adjustedColorMatrix = mAllStateForFilters.filterMatrix?.array
                ?: ColorMatrix().array, // filter matrix array values,
            selectedFilterMatrix = emptyList(),
            filterMatrixPosition = mAllStateForFilters.position,
            filterMatrixOpacity = mAllStateForFilters.opacityValue,
            adjustmentPosition = mAllSateForAdjust.position,
            adjustmentOpacity = mAllSateForAdjust.adjustmentValue,
            orignalImagePos = index,
            adjustableBrightness = mAllSateForAdjust.matrixObj?.brightnessValue
                ?: 100f,
            adjustableContrast = mAllSateForAdjust.matrixObj?.contrastValue
                ?: 100f,
            adjustableHighlight = mAllSateForAdjust.matrixObj?.highlightValue
                ?: 100f,
            adjustableShadow = mAllSateForAdjust.matrixObj?.shadowValue
                ?: 100f,
            adjustableSharpen = mAllSateForAdjust.matrixObj?.sharpenValue
                ?: 100f,
            adjustableSaturation = mAllSateForAdjust.matrixObj?.saturationValue
                ?: 100f,
            adjustableWarmth = mAllSateForAdjust.matrixObj?.warmthValue
                ?: 100f,
            adjustableHue = mAllSateForAdjust.matrixObj?.hueValue
                ?: 100f,
            adjustableTint = mAllSateForAdjust.matrixObj?.tintValue
                ?: 100f,
            adjustableColor = mAllSateForAdjust.matrixObj?.colorValue
                ?: 100f,
            adjustableExposure = mAllSateForAdjust.matrixObj?.exposureValue
                ?: 100f,
            adjustableVignette = mAllSateForAdjust.matrixObj?.vignetteValue
                ?: 100f,
            previousAdjustableVignette = mAllSateForAdjust.matrixObj?.vignetteValue
                ?: 100f,
            /* stored values of matrix -> */
            imagePosValue = (view.userImageMatrix.run {
                // getValues copies the nine values into a fresh array, so the stored values are a
                // snapshot that later changes to the view's matrix do not touch.
                val mValues = FloatArray(9) // new float
                getValues(mValues)
                mValues
            }),
            // Where the photo sits: its translation as parts of the view (percentageX/Y, read
            // back by setImageMatrixFromDraft), scale and skew.
            cropPercentX = view.percentageX, cropPercentY = view.percentageY,
            imgPerScaleX = view.imgPerScaleX, imgPerScaleY = view.imgPerScaleY,
            imgPerSkewX = view.imgPerSkewX, imgPerSkewY = view.imgPerSkewY,
            imgPerRotation = rotateViewModel.currentRotation,
            viewRotation = view.rotation,
            effectMatrix = (view.effectMatrix.run {
                val mValues = FloatArray(9) // new float
                getValues(mValues)
                mValues
            }),
            effectBitmap = view.effectBitmap,
            effectMode = view.effectMode,
            effectOpacity = view.opacity,
        )
        // The caller owns this list and it is never cleared here, so it grows by one entry per
        // successful call.
        imagePathsList.add(frameChildImagesModel)

        // With three image views, indices 0 and 1 only append their image entry, and index 2 also
        // collects the stickers and saves the draft.
        if (index == imageViewsList.size - 1) {
            //retrieve all saved stickers and store it
            //text
            stickerTextViewModel.allTextStickersList.forEach { temp ->
                textStickerData.add(
                    FrameChildTextStickerModel(
                        0L, -1L,
                        fontName = temp.fontName,
                        fontPosition = temp.fontPosition,
                        text = temp.text,
                        fontColor = temp.fontColor,
                        fontColorPosition = temp.fontColorPosition,
                        fontColorOpacity = temp.fontColorOpacity,
                        textBg = temp.textBg,
                        textBgColor = temp.textBgColor,
                        textBgColorPosition = temp.textBgColorPosition,
                        textBgColorOpacity = temp.textBgColorOpacity,
                        textStickerPosTag = temp.textStickerPosTag,
                        fontResource = temp.fontResource
                    )
                )
            }

            //image stickers
            (_binding!!.stickerView as StickerView).stickers?.forEach { sticker ->
                when (sticker) {
                    is DrawableSticker -> {
                        // Each drawable sticker is stored as a bitmap together with a snapshot of
                        // its matrix, in the sticker view's order.
                        imageStickerData.add(
                            FrameChildImageStickerModel(
                                0L, -1L,
                                drawable = sticker.drawable.toBitmap(),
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
                            // This lookup relies on the text entries added just above, so it must
                            // run after them. A text sticker whose tag matches no entry stores no
                            // position, and when tags repeat only the first match gets one.
                            this.positionMatrix = sticker.matrix.run {
                                val mValues = FloatArray(9) // new float
                                getValues(mValues)
                                return@run mValues
                            }
                        }
                    }
                }
            }

            // The try covers only the thumbnail capture and the draft assembly, not the file
            // copies above.
            try {
                //capture frameContainer
                val frameContainerImagePathFile =
                    File(dirPath, "${System.currentTimeMillis() + 90}.png")

                // If the binding is already null, nothing is captured, no draft is saved and no
                // message is shown.
                _binding?.let { binding ->
                    frameEditorViewModel.storeImage(
                        (binding.frameContainer as View).drawToBitmap(),
                        frameContainerImagePathFile
                    )?.let {
                        // A null result from storeImage skips the draft. The binding is checked
                        // again because it can be cleared while the image is being stored.
                        if (_binding != null) {
                            val frameParentModel = FrameParentModel(
                                type = "photo_editor",
                                thumbnailPath = it,
                                editor = "photo_editor",
                                selectedId = framesViewModel.selectedId,
                                originalWidth = frameEditorViewModel.originalWidth,
                                originalHeight = frameEditorViewModel.originalHeight,
                                ratio = frameEditorViewModel.frameRatio
                            )
                            // The draft holds the very list objects the earlier calls filled, with
                            // one image entry per saved photo.
                            val dbAllTablesModel = DbAllTablesModel(
                                frameParentModel = frameParentModel,
                                frameChildImagesModel = imagePathsList,
                                frameChildImageStickerModel = imageStickerData,
                                frameChildTextStickerModel = textStickerData
                            )
                            // The draft goes to the draft view model on the main thread.
                            withContext(Dispatchers.Main) {
                                AddDraftDiscard(this@saveEditedImages, dbAllTablesModel).run()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while capturing or saving asks to try again and closes the sheet.
                withContext(Dispatchers.Main) {
                    PleaseTryAgain(context, this@saveEditedImages).run()
                }
                return
            }
        }
    } else {
        // This path adds nothing to the lists, so a later final call still builds a draft, just
        // without this photo.
        withContext(Dispatchers.Main) {
            //show error and then dismiss
            PleaseTryAgain(context, this@saveEditedImages).run()
        }
    }
}
