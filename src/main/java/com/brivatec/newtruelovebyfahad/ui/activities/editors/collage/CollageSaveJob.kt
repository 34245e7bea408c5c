/*
 * Saves the open collage as a stored project. For each collage piece, it copies the piece's source
 * image twice into a new folder under the app's files directory, named by the current time, and
 * records the piece's filter values, adjustment values and transform. After the piece at the last
 * index of the current piece list, it gathers text and drawable stickers, draws the collage view
 * into a thumbnail and builds one DbAllTablesModel for saveCollage. The per-piece lists and the
 * projectSaved flag are shared across loop steps. Work runs on the caller's dispatcher, and each
 * call into the activity's UI switches to Dispatchers.Main.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.Matrix
import android.util.Log

import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap

import com.brivatec.collage.CollagePiece
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.utils.enums.CollageStyle
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state between runs; every value comes from the activity when run is called, so each
 * call builds fresh lists and a fresh folder.
 */
class CollageSaveJob(private val activity: CollageEditorActivity) {

    /**
     * Ends in one of these ways: saveCollage followed by finishCollage, a low-storage message from
     * the outer catch, or a storage error from the inner catch, a null storeImage result or the
     * closing step.
     */
    suspend fun run() {
        // Created only on the first piece with a valid index, so a run that skips every piece
        // leaves no folder behind.
        val saveDir = File(activity.filesDir, "${System.currentTimeMillis()}")

        val collageImageList: ArrayList<FrameChildImagesModel> = arrayListOf()
        val collageStickerList: ArrayList<FrameChildImageStickerModel> = arrayListOf()
        val collageStickerTextList: ArrayList<FrameChildTextStickerModel> = arrayListOf()
        // Set only after saveCollage returns without throwing; the closing step uses it to choose
        // between finishCollage and a storage error.
        var projectSaved = false

        Log.i("TAG", "initDiscardBottomSheetClicks: ${activity.collageViewModel.collageStyle}")
        // For IRREGULAR, a null mFramePhotoLayout gives a null list. No pieces are saved, and
        // the editor stays open with a storage error, as when the last piece is skipped.
        val bitmapList: List<Any>? = when (activity.collageViewModel.collageStyle) {
            // The i-th piece is paired with imagePath[i] and with the filter and adjustment states
            // for index i, so the order of the list decides which source and settings each piece
            // gets.
            CollageStyle.REGULAR -> activity.binding.collageView.collagePieces
            CollageStyle.IRREGULAR -> activity.mFramePhotoLayout?.mItemImageViews
        }

        try {
            bitmapList?.forEachIndexed { index, collagePiece ->
                val lastFilter: FilterLastStatesModel
                val lastAdjust: AdjustLastStatesModel
                val origImage: File

                // An index past the end of imagePath skips the piece, for example a third piece
                // when there are only two paths; return@forEachIndexed leaves only this step, so
                // later pieces still run.
                if (index < activity.imagePath.size && index >= 0) {
                    origImage = File(activity.imagePath[index])
                    activity.filterAndAdjustmentViewModel.addAllPreviousStateAdjust()
                    lastFilter = activity.filterAndAdjustmentViewModel.addAllPreviousState(index)
                    lastAdjust = activity.filterAndAdjustmentViewModel.getLastStateAdjust(index)
                    if (!saveDir.exists()) saveDir.mkdirs()
                } else {
                    // Suspends until the message has been posted on the main thread, then the loop
                    // goes on with the next piece.
                    withContext(Dispatchers.Main) {
                        activity.showInvalidImage()
                    }
                    // If the skipped piece is the last one, the sticker and project step below
                    // never runs, and the closing step shows a storage error while the binding
                    // exists.
                    return@forEachIndexed
                }

                // The +70, +80 and +90 offsets keep the original, thumbnail and collage file names
                // apart when they are made in the same millisecond, and the index keeps the
                // pieces' files apart. copyTo with overwrite = false throws if the target already
                // exists.
                val originalFile = File(saveDir, "${System.currentTimeMillis() + 70}_$index.png")
                val thumbnailFile = File(saveDir, "${System.currentTimeMillis() + 80}_$index.png")

                // the source image is gone, skip this piece
                if (!(origImage.exists() && origImage.exists())) {
                    withContext(Dispatchers.Main) {
                        activity.showImageNotFound()
                    }
                    return@forEachIndexed
                }

                try {
                    // The rethrow sends the failure to the outer catch, which ends the whole run;
                    // files already copied for earlier pieces stay in saveDir and no project is
                    // stored.
                    origImage.copyTo(originalFile, overwrite = false)
                } catch (e: Exception) {
                    Log.i("TAG", "initDiscardBottomSheetClicks: matrix ${e.message}")
                    throw e
                }
                // Like the copy above, a failure here reaches the outer handler, which reports
                // low storage and returns before finishCollage.
                origImage.copyTo(thumbnailFile, overwrite = false)
                // Stays the identity matrix for a piece that is neither a FrameImageView nor a
                // CollagePiece, so such a piece is saved with identity position values.
                var matrix = Matrix()


                when (collagePiece) {
                    is FrameImageView -> {
                        // The nine values are read into a new array when the model is built, so
                        // later changes to the piece do not alter what is saved.
                        matrix = collagePiece.matrix
                    }

                    is CollagePiece -> {
                        matrix = collagePiece.matrix
                    }

                }


                // One model is added per saved piece, in loop order. orignalImagePos keeps the
                // loop index, so skipped pieces leave gaps: saving pieces 0 and 2 stores positions
                // 0 and 2. A missing filter matrix falls back to an identity ColorMatrix, and each
                // missing adjustment falls back to 100f, with previousAdjustableVignette copying
                // the vignette value.
                collageImageList.add(
                    FrameChildImagesModel(
                        originalImagePath = originalFile.absolutePath,
                        croppedImagePath = thumbnailFile.absolutePath,
                        adjustedColorMatrix = lastFilter.filterMatrix?.array
                            ?: ColorMatrix().array,
                        selectedFilterMatrix = listOf(),
                        filterMatrixPosition = lastFilter.position,
                        filterMatrixOpacity = lastFilter.opacityValue,
                        adjustmentPosition = lastAdjust.position,
                        adjustmentOpacity = lastAdjust.adjustmentValue,
                        orignalImagePos = index,
                        adjustableBrightness = lastAdjust.matrixObj?.brightnessValue ?: 100f,
                        adjustableContrast = lastAdjust.matrixObj?.contrastValue ?: 100f,
                        adjustableHighlight = lastAdjust.matrixObj?.highlightValue ?: 100f,
                        adjustableShadow = lastAdjust.matrixObj?.shadowValue ?: 100f,
                        adjustableSharpen = lastAdjust.matrixObj?.sharpenValue ?: 100f,
                        adjustableSaturation = lastAdjust.matrixObj?.saturationValue ?: 100f,
                        adjustableWarmth = lastAdjust.matrixObj?.warmthValue ?: 100f,
                        adjustableHue = lastAdjust.matrixObj?.hueValue ?: 100f,
                        adjustableTint = lastAdjust.matrixObj?.tintValue ?: 100f,
                        adjustableColor = lastAdjust.matrixObj?.colorValue ?: 100f,
                        adjustableExposure = lastAdjust.matrixObj?.exposureValue ?: 100f,
                        adjustableVignette = lastAdjust.matrixObj?.vignetteValue ?: 100f,
                        previousAdjustableVignette = lastAdjust.matrixObj?.vignetteValue ?: 100f,
                        imagePosValue = FloatArray(9).also { matrix.getValues(it) }
                    )
                )

                Log.i("TAG", "initDiscardBottomSheetClicks: sticker getAllTextStickersList")

                // The list is read again here instead of reusing bitmapList, so the last-index
                // test follows what the view holds now; a null list gives a target of -1, which no
                // index matches.
                val currentPieces: List<Any>? = when (activity.collageViewModel.collageStyle) {
                    CollageStyle.REGULAR -> activity.binding.collageView.collagePieces
                    CollageStyle.IRREGULAR -> activity.mFramePhotoLayout?.mItemImageViews
                }

                // stickers and the project entry are saved once, after the last piece
                if (index == (currentPieces?.size ?: 0) - 1) {

                    // Text models are copied from the view model with frameChildId -1 and no
                    // position set here; the sticker loop below fills positionMatrix from the
                    // on-screen sticker whose tag matches textStickerPosTag.
                    for (textStickerModel in activity.stickerTextViewModel.allTextStickersList) {

                        collageStickerTextList.add(
                            FrameChildTextStickerModel(
                                fontName = textStickerModel.fontName,
                                fontPosition = textStickerModel.fontPosition,
                                text = textStickerModel.text,
                                fontColor = textStickerModel.fontColor,
                                fontColorPosition = textStickerModel.fontColorPosition,
                                fontColorOpacity = textStickerModel.fontColorOpacity,
                                textBg = textStickerModel.textBg,
                                textBgColor = textStickerModel.textBgColor,
                                textBgColorPosition = textStickerModel.textBgColorPosition,
                                textBgColorOpacity = textStickerModel.textBgColorOpacity,
                                textStickerPosTag = textStickerModel.textStickerPosTag,
                                frameChildId = -1,
                                fontResource = textStickerModel.fontResource
                            )
                        )
                    }
                    Log.i("TAG", "initDiscardBottomSheetClicks: sticker loop")

                    // With the binding gone, no drawable stickers are saved and the text models
                    // keep no position.
                    activity._binding?.stickerView?.stickers?.forEach {
                        if (it is DrawableSticker) {
                            val drawable = it.drawable
                            val bitmap: Bitmap? =
                                drawable.toBitmap()

                            collageStickerList.add(
                                FrameChildImageStickerModel(
                                    frameChildId = -1,
                                    drawable = bitmap,
                                    positionMatrix = FloatArray(9).also { values ->
                                        it.matrix.getValues(values)
                                    }
                                )
                            )
                        } else if (it is TextSticker) {

                            // find returns the first model with the same tag, so a second model
                            // sharing that tag gets no position, and a TextSticker with no
                            // matching model is left out.
                            collageStickerTextList.find { selectedSticker ->
                                selectedSticker.textStickerPosTag == it.tag
                            }?.apply {
                                positionMatrix = FloatArray(9).also { values ->
                                    it.matrix.getValues(values)
                                }
                            }
                        }
                    }

                    Log.i("TAG", "initDiscardBottomSheetClicks: newThumbnailFile")

                    val newThumbnailFile =
                        File(saveDir, "${System.currentTimeMillis() + 90}.png");

                    try {
                        // With no binding, nothing is stored and projectSaved stays false; the
                        // closing step still calls finishCollage because the binding is null.
                        if (activity._binding != null) {
                            val fileName = activity.frameEditorViewModel.storeImage(
                                when (activity.collageViewModel.lastCollageBordersModel?.collageStyle
                                    ?: CollageStyle.REGULAR) {
                                    CollageStyle.REGULAR -> activity.binding.collageView.drawToBitmap()
                                    CollageStyle.IRREGULAR -> activity.binding.irregularCollageView.drawToBitmap()
                                },
                                newThumbnailFile
                            );

                            // A null result saves nothing, shows a storage error and returns
                            // before finishCollage.
                            if (fileName != null) {

                                Log.i("TAG", "initDiscardBottomSheetClicks: final image")

                                val frameObj = FrameParentModel(
                                    id = 0,
                                    framePath = activity.frameEditorViewModel.framePath,
                                    type = "collage",
                                    thumbnailPath = newThumbnailFile.absolutePath,
                                    editor = "collage"
                                );

                                frameObj.apply {
                                    // With no borders model, these fields become zero colour,
                                    // opacity, size, radius, counts and positions, an empty
                                    // background path and a padding of 10f, and collageStyle below
                                    // falls back to REGULAR, matching the view drawn above.
                                    collageBorderColor =
                                        activity.collageViewModel.lastCollageBordersModel?.borderBgColor
                                            ?: 0
                                    collageBorderColorOpacity =
                                        activity.collageViewModel.lastCollageBordersModel?.borderBgColorOpacity
                                            ?: 0f
                                    collageBorderSize =
                                        activity.collageViewModel.lastCollageBordersModel?.borderSize
                                            ?: 0f
                                    collageBorderRadius =
                                        activity.collageViewModel.lastCollageBordersModel?.borderRadius
                                            ?: 0f
                                    collagePieces =
                                        activity.collageViewModel.lastCollageBordersModel?.pieces ?: 0
                                    collageTheme =
                                        activity.collageViewModel.lastCollageBordersModel?.theme ?: 0
                                    collageType =
                                        activity.collageViewModel.lastCollageBordersModel?.collageType
                                            ?: 0;
                                    collageTemplatePosition =
                                        activity.collageViewModel.lastCollageBordersModel?.templatePosition
                                            ?: 0

                                    collageBackgroundImagePath =
                                        activity.collageViewModel.lastCollageBordersModel?.collageBG
                                            ?: ""
                                    collageBorderBackgroundType = "collage"
                                    colorBgPosition =
                                        activity.collageViewModel.lastCollageBordersModel?.borderBgColorPosition
                                            ?: 0
                                    collageBgPadding =
                                        activity.collageViewModel.lastCollageBordersModel?.padding
                                            ?: 10f
                                    collageStyle =
                                        activity.collageViewModel.lastCollageBordersModel?.collageStyle
                                            ?: CollageStyle.REGULAR
                                }


                                // The same list objects are passed, so the text models given
                                // positions by the sticker loop are the ones stored.
                                val dbAllTablesModel = DbAllTablesModel(
                                    frameParentModel = frameObj,
                                    frameChildImagesModel = collageImageList,
                                    frameChildImageStickerModel = collageStickerList,
                                    frameChildTextStickerModel = collageStickerTextList
                                )
                                Log.i("TAG", "initDiscardBottomSheetClicks: final withContext")

                                withContext(Dispatchers.Main) {
                                    // If saveCollage throws, the inner catch shows a storage error
                                    // and returns, so projectSaved is never set.
                                    activity.saveCollage(dbAllTablesModel)
                                }
                                projectSaved = true
                            } else {
                                Log.i("TAG", "initDiscardBottomSheetClicks: error file")
                                withContext(Dispatchers.Main) {
                                    activity.showStorageError()
                                }
                                return

                            }
                        }
                    } catch (e: Exception) {
                        // Handles failures in drawing, storing or saveCollage; its return leaves
                        // run entirely, skipping both the outer low-storage handler and the
                        // closing step.
                        Log.d("TAG", "initDiscardBottomSheetClicks: asd ${e.message}")
                        withContext(Dispatchers.Main) {
                            activity.showStorageError()
                        }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("TAG", ": ${e.message}")
            // Free space is measured after the failure and converted with the activity's
            // bytesToMegabytes, so the message shows the space left at that moment.
            val availableMegabytes =
                activity.bytesToMegabytes(activity.getAvailableStorage(activity))
            withContext(Dispatchers.Main) {
                activity.showLowStorage(availableMegabytes)
            }
            return
        }

        // Only a stored project closes the editor (or one whose views are gone); else the work
        // stays open to try again.
        withContext(Dispatchers.Main) {
            if (projectSaved || activity._binding == null) activity.finishCollage() else activity.showStorageError()
        }
    }
}
