/*
 * Copies one discarded image's original and cropped files into dirPath under new names. It then
 * records them at the same index of imagePathsList as a FrameChildImagesModel, along with the
 * saved filter and adjustment state and the current transform of the ZoomableImageView. Several
 * calls for different indexes may run at once and share the mutex, the counter and imagePathsList.
 * The call whose increment makes the counter equal the number of image views gathers the text and
 * drawable stickers and starts the save through Utils.loadImageWithoutCache with a
 * FrameEditorBitmapSaveCallback. Missing files or slots close the progress bottom sheet, and
 * exceptions during the work show a free-storage snackbar.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.ColorMatrix
import android.util.Log
import android.view.View

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.model.ImagesModel
import com.project.filter.data.model.AdjustLastStatesModel
import com.project.filter.data.model.FilterLastStatesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All calls that belong to one save must share the same mutex, counter, imagePathsList and sticker
 * lists. imagePathsList must already hold a slot at index, because the entry is replaced rather
 * than appended.
 */
internal suspend fun copyDiscardedImages(
    index: Int,
    temporaryImageEnhancedPath: List<ImagesModel>,
    dirPath: File,
    currentTime: Long,
    editor: FrameEditor,
    mutex: Mutex,
    counter: Ref.IntRef,
    temporaryImageViewList: List<*>,
    imagePathsList: MutableList<FrameChildImagesModel>,
    view: ZoomableImageView,
    textStickers: MutableList<FrameChildTextStickerModel>,
    imageStickers: MutableList<FrameChildImageStickerModel>,
    scope: LifecycleCoroutineScope
) {
    // The inner catch handles every Exception, so onFailure only sees throwables that escape it,
    // such as Errors or an exception raised inside the catch block itself.
    runCatching {
        // If index is out of range, the call finishes without touching the counter or the dialog.
        if (index < temporaryImageEnhancedPath.size && index >= 0) {
            try {

                val enhancedData = temporaryImageEnhancedPath[index]
                val discardedOriginalImageFile = File(enhancedData.originalPath)
                val discardedCroppedImageFile = File(enhancedData.croppedPath)


                // Ensure destination directory exists
                if (!dirPath.exists()) dirPath.mkdirs()

                // Paths for the new files
                val newOriginalImageFile = File(dirPath, "${index + 100 + 70 + currentTime}.png")
                // index is added to the Long before the string is built, so each name is a numeric
                // sum. For example, index 2 with currentTime 1000 gives 1172.png for the original
                // and 1192.png for the cropped copy.
                val newCroppedImageFile = File(dirPath, "${index + 100 + 90 + currentTime}.png")
                Log.i(
                    "TAG",
                    "initDiscardBottomSheetClicks: newOriginalImageFile " +
                            "$currentTime ${newOriginalImageFile.absolutePath}   $index"
                )
                Log.i(
                    "TAG",
                    "initDiscardBottomSheetClicks:  newCroppedImageFile " +
                            "$currentTime ${newCroppedImageFile.absolutePath}   $index"
                )

                // Copy the original and cropped image files


                val lastStatesFilter: FilterLastStatesModel
                val lastStatesAdjust: AdjustLastStatesModel?

                if (discardedCroppedImageFile.exists() && discardedOriginalImageFile.exists()) {
                    // copyTo is called without overwrite, so it throws if the target already
                    // exists. That exception lands in the catch below and shows the storage
                    // snackbar.
                    discardedOriginalImageFile.copyTo(newOriginalImageFile)
                    discardedCroppedImageFile.copyTo(newCroppedImageFile)
                    Log.i("TAG", "initDiscardBottomSheetClicks: draftStarted after copy")
                    // The filter state is read as non-null, but the adjust state may be null. A
                    // null adjust state falls back to the defaults used in the model below.
                    lastStatesFilter = editor.filterAndAdjustmentViewModel.getLastStateFilter(index)
                    Log.i("TAG", "initDiscardBottomSheetClicks: getLastStateFilter")
                    lastStatesAdjust = editor.filterAndAdjustmentViewModel.getLastStateAdjust(index)
                    Log.i("TAG", "initDiscardBottomSheetClicks: getLastStateAdjust")
                } else {
                    // If either source file is missing, the progress sheet is closed and the call
                    // returns before the lock. This call then never increments the counter.
                    editor.bottomSheetProcessDialog?.let { editor.bottomSheetSafetyShowOrNot(it, false) }
                    return
                }
                // isLast is decided under the lock, so only the call whose increment reaches the
                // view count runs the sticker and save step. That step runs after the lock is
                // released.
                var isLast = false
                mutex.withLock {
                    // A null filter matrix becomes an identity ColorMatrix array. A null adjust
                    // state gives position -1 and 100f for the opacity and every slider, and the
                    // vignette value fills both the current and the previous vignette. The view's
                    // image and mask matrices are copied as nine floats each.
                    if (index < imagePathsList.size) {
                        // Update the image path with new cropped image path
                        imagePathsList[index] = FrameChildImagesModel(
                            0,
                            1,
                            originalImagePath = newOriginalImageFile.absolutePath,
                            croppedImagePath = newCroppedImageFile.absolutePath,
                            adjustedColorMatrix = lastStatesFilter.filterMatrix?.array
                                ?: ColorMatrix().array,
                            selectedFilterMatrix = emptyList(),
                            filterMatrixPosition = lastStatesFilter.position,
                            filterMatrixOpacity = lastStatesFilter.opacityValue,
                            adjustmentPosition = lastStatesAdjust?.position ?: -1,
                            adjustmentOpacity = lastStatesAdjust?.adjustmentValue
                                ?: 100f,
                            orignalImagePos = index,
                            adjustableBrightness = lastStatesAdjust?.matrixObj?.brightnessValue
                                ?: 100f,
                            adjustableContrast = lastStatesAdjust?.matrixObj?.contrastValue
                                ?: 100f,
                            adjustableHighlight = lastStatesAdjust?.matrixObj?.highlightValue
                                ?: 100f,
                            adjustableShadow = lastStatesAdjust?.matrixObj?.shadowValue
                                ?: 100f,
                            adjustableSharpen = lastStatesAdjust?.matrixObj?.sharpenValue
                                ?: 100f,
                            adjustableSaturation = lastStatesAdjust?.matrixObj?.saturationValue
                                ?: 100f,
                            adjustableWarmth = lastStatesAdjust?.matrixObj?.warmthValue
                                ?: 100f,
                            adjustableHue = lastStatesAdjust?.matrixObj?.hueValue ?: 100f,
                            adjustableTint = lastStatesAdjust?.matrixObj?.tintValue ?: 100f,
                            adjustableColor = lastStatesAdjust?.matrixObj?.colorValue ?: 100f,
                            adjustableExposure = lastStatesAdjust?.matrixObj?.exposureValue
                                ?: 100f,
                            adjustableVignette = lastStatesAdjust?.matrixObj?.vignetteValue
                                ?: 100f,
                            previousAdjustableVignette = lastStatesAdjust?.matrixObj?.vignetteValue
                                ?: 100f,
                            imagePosValue = view.imgMatrix.let { matrix ->
                                FloatArray(9).apply { matrix.getValues(this) }
                            },
                            cropPercentX = view.percentX,
                            cropPercentY = view.percentY,
                            cropPercentHeight = view.percentHeight,
                            cropPercentWidth = view.percentWidth,
                            finalCropPercentX = view.percentX,
                            finalCropPercentY = view.percentY,
                            imgPerScaleX = view.imgPerScaleX,
                            imgPerScaleY = view.imgPerScaleY,
                            imgPerSkewX = view.imgPerSkewX,
                            imgPerSkewY = view.imgPerSkewY,
                            imgPerRotation = view.rotation,
                            maskBitmap = view.maskBitmap, maskMaxtrix = view.maskMatrix?.let {
                                // When the view has no mask matrix, an empty array is stored
                                // instead of nine values.
                                FloatArray(9).apply { it.getValues(this) }
                            } ?: floatArrayOf()
                        )

                        // The counter only grows after the slot is written. With three image
                        // views, the call that raises it from 2 to 3 sees isLast true.
                        counter.element += 1
                        isLast = counter.element == temporaryImageViewList.size
                    } else {
                        // A slot index beyond imagePathsList closes the sheet and returns from the
                        // function inside withLock, which releases the lock, without counting.
                        editor.bottomSheetProcessDialog?.let {
                            editor.bottomSheetSafetyShowOrNot(it, false)
                        }
                        return
                    }
                }


                // The count is checked under the lock, and this runs once every image view has a
                // written entry.
                if (isLast) {
                    // map is used only for its side effect of appending. Each text sticker model
                    // starts with a null position matrix, which is filled in below by matching
                    // tags.
                    editor.stickerTextViewModel.allTextStickersList.let { list ->
                        list.map {
                            textStickers.add(
                                FrameChildTextStickerModel(
                                    0,
                                    -1,
                                    it.fontName,
                                    it.fontPosition,
                                    it.text,
                                    it.fontColor,
                                    it.fontColorPosition,
                                    it.fontColorOpacity,
                                    it.textBg,
                                    it.textBgColor,
                                    it.textBgColorPosition,
                                    it.textBgColorOpacity,
                                    it.textStickerPosTag,
                                    null,
                                    it.fontResource
                                )
                            )
                        }
                    }

                    // Drawable stickers are saved as a bitmap plus their 3x3 matrix values. Text
                    // stickers only update the positionMatrix of the model whose textStickerPosTag
                    // equals the sticker's tag, and a sticker with no matching tag is skipped.
                    editor.binding.stickerView.stickers?.forEach {
                        if (it is DrawableSticker) {
                            imageStickers.add(
                                FrameChildImageStickerModel(
                                    0,
                                    -1,
                                    it.drawable.toBitmap(),
                                    FloatArray(9).apply { it.matrix.getValues(this) },
                                    stickersMaskBitmap = null
                                )
                            )
                        } else if (it is TextSticker) {
                            textStickers.find { txtSticker ->
                                txtSticker.textStickerPosTag == it.tag
                            }?.positionMatrix =
                                FloatArray(9).apply { it.matrix.getValues(this) }
                        }
                    }
                    // If the editor has no context, no save is started and the progress sheet is
                    // left as it is.
                    editor.context?.let {
                        Utils.loadImageWithoutCache(
                            it as ContextWrapper,
                            editor.frameEditorViewModel.filePath,
                            FrameEditorBitmapSaveCallback(
                                editor, scope, it, index, dirPath, imagePathsList, imageStickers,
                                textStickers
                            )
                        )
                    }

                }
            } catch (e: Exception) {
                Log.i("TAG", "initDiscardBottomSheetClicks: $e")
                // Free space is looked up and converted to megabytes to report in the snackbar.
                // The snackbar is shown on the Main dispatcher because this suspend function may
                // be running elsewhere.
                val availableStorageInBytes = editor.getAvailableStorage(editor.context as ContextWrapper)
                val availableStorageInMB = editor.bytesToMegabytes(availableStorageInBytes)
                withContext(Dispatchers.Main) {
                    FrameEditorFreeStorageSnackBar(availableStorageInMB, editor).show()
                }
            }
        }
    }.onFailure {
        // Any throwable that escapes the inner catch still closes the progress sheet.
        editor.bottomSheetProcessDialog?.let { editor.bottomSheetSafetyShowOrNot(it, false) }
    }
}
