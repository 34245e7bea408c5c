/*
 * Copies each entry of the view model's enhanced-image list into stored images and reports
 * progress while doing it. Each entry takes one of three paths. An "offline" entry is replaced by
 * a gallery drawable chosen by category. A file outside the app's files directory is decoded
 * downsampled, rotated by its EXIF tag and re-stored. A file already under that directory is only
 * counted. Successes update the entry's paths, bump a shared counter and publish a percentage on
 * the main thread, and once the counter reaches the list size the work hands off to
 * loadAndCropImage or repetition, while any failure posts Idle, an error state and cancels RAM
 * monitoring.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.Log
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Must run in a coroutine. RAM monitoring starts before anything else because every full decode
 * below runs only while ramMonitoringJob is active.
 */
internal suspend fun BlendEffectViewModel.copyIntoDataDir(context: Context) {

    Log.i("TAG", "copyIntoDataDir: imageEnhancementJob start")

    // Start monitoring RAM at the beginning
    startMonitoringRAM(context)

    // With nothing to copy, the monitor just started is cancelled and no state is published.
    if (imageEnhancedPath.isEmpty()) {
        ramMonitoringJob?.cancel()
        return
    }
    _state.value = FrameViewState.SaveLoading
    // The loop walks a snapshot. Results are written back into the live imageEnhancedPath by
    // index, and the size checks skip the write when the live list is shorter than that index.
    val copyList = imageEnhancedPath.toMutableList()

    // Counts only items that completed. A failure branch does not stop the loop, but it leaves
    // counter below copyList.size, so no handoff step runs afterwards.
    var counter = 0 // Counter to track the number of processed items

    // The active check runs once per item, so a cancellation is noticed at the start of the next
    // item. Because forEachIndexed is inline, return leaves the whole function.
    copyList.forEachIndexed { index, imagesModel ->

        if (!currentCoroutineContext().isActive) {
            // Work is no longer active: report the failure once and stop
            _saveState.postValue(SaveViewState.Idle)
            _state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
            ramMonitoringJob?.cancel()
            return
        }
        if (imagesModel.croppedPath == "offline") {
            // Pick the gallery placeholder that matches the current category
            val resId = if (categoryName.isNotBlank()) {
                // The match ignores case, so "ghibli art" selects bg_art_gallery. A blank category
                // yields -1, which skips decoding and ends in the error branch.
                if (categoryName.contains("Bg Art", true) ||
                    categoryName.contains("Ghibli Art", true) ||
                    categoryName.contains("Overlay", true)
                ) {
                    R.drawable.bg_art_gallery
                } else {
                    R.drawable.blend_gallery
                }
            } else {
                -1
            }
            var bitmap: Bitmap? = null
            if (resId != -1) {
                val options = BitmapFactory.Options()
                try {
                    // The first pass fills only the bounds so calculateInSampleSize can pick a
                    // downsampling factor. A null result leaves inSampleSize unset here, so the
                    // resource decodes without downsampling.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeResource(context.resources, resId, options)

                    val result = calculateInSampleSize(options)
                    result?.let {
                        options.inSampleSize = it
                    }
                    options.inJustDecodeBounds = false

                    // If the RAM monitor is no longer active, decoding is skipped and the null
                    // bitmap is reported as a loading failure.
                    if (ramMonitoringJob?.isActive == true) {
                        bitmap = BitmapFactory.decodeResource(context.resources, resId, options)
                    }
                } catch (e: Exception) {
                    bitmap = null
                }
            }
            if (bitmap != null) {
                // The bitmap is recycled right after this call, so storeImage has to be finished
                // with it on return.
                val savedUri: String? = storeImage(context, bitmap)

                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }

                // Update image model paths
                if (imageEnhancedPath.size > index) {
                    val currentImage: ImagesModel = imageEnhancedPath[index]
                    // A null uri from storeImage writes empty paths, yet the item still counts as
                    // processed.
                    currentImage.originalPath = savedUri ?: ""
                    currentImage.croppedPath = savedUri ?: ""
                }

                counter++

                // Update progress to the main thread
                withContext(Dispatchers.Main) {
                    // Float division keeps fractions. For example, with 3 items and counter 2,
                    // this gives 66.67, which truncates to 66.
                    val progressPercentage =
                        ((counter / copyList.size.toFloat()) * 100).toInt()
                    _saveProgress.postValue(progressPercentage)
                    _state.value = FrameViewState.IntoDataDir(progressPercentage)
                }

                // When all items are processed, start the next step
                if (counter == copyList.size) {
                    // frameRatio comes from originalWidth and originalHeight. cropRatio changes
                    // only when imgAttributeList has an entry, otherwise it keeps its earlier
                    // value.
                    val ratio =
                        calculateAspectRatio(originalWidth, originalHeight)
                    if (imgAttributeList.isNotEmpty()) {
                        cropRatio = calculateAspectRatio(
                            imgAttributeList[0].width.toInt(),
                            imgAttributeList[0].height.toInt()
                        )
                    }
                    frameRatio = ratio
                    withContext(Dispatchers.Main) {
                        // counter equal to the size means every item completed, so index is the
                        // last entry and savedUri is its stored path.
                        loadAndCropImage(index, context, savedUri)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    _saveState.postValue(SaveViewState.Idle)
                    _state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                    ramMonitoringJob?.cancel()
                }
            }

        } else {

            // canonicalPath resolves ".." and links before the prefix test, so only files really
            // under filesDir skip copying. An empty croppedPath also falls to the count-only
            // branch.
            if (imagesModel.croppedPath.isNotEmpty() && !File(imagesModel.croppedPath)
                    .canonicalPath.startsWith(context.filesDir.canonicalPath)
            ) {
                if (File(imagesModel.croppedPath).exists()) {
                    val options = BitmapFactory.Options()
                    var bitmap: Bitmap? = null

                    try {
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(imagesModel.croppedPath, options)

                        // Unlike the offline branch, a null sample size here skips the full
                        // decode, so bitmap stays null and the item fails.
                        val result = calculateInSampleSize(options)
                        if (result != null) {
                            options.inSampleSize = result
                            options.inJustDecodeBounds = false

                            if (ramMonitoringJob?.isActive == true) {
                                bitmap = BitmapFactory
                                    .decodeFile(imagesModel.croppedPath, options)
                            }
                        }
                    } catch (e: Exception) {
                        bitmap = null
                    }

                    if (bitmap != null) {
                        var rotatedBitmap: Bitmap? = null
                        try {
                            // Only the 90, 180 and 270 tags rotate the image, and any other
                            // orientation stores the bitmap as decoded. If reading the EXIF data
                            // throws, the error is logged and the unrotated bitmap is stored.
                            val exif = ExifInterface(imagesModel.croppedPath)
                            val orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED
                            )
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> rotatedBitmap =
                                    rotateImage(bitmap, 90)

                                ExifInterface.ORIENTATION_ROTATE_180 -> rotatedBitmap =
                                    rotateImage(bitmap, 180)

                                ExifInterface.ORIENTATION_ROTATE_270 -> rotatedBitmap =
                                    rotateImage(bitmap, 270)
                            }
                        } catch (e: Exception) {
                            Log.e("error", "rotateImage: ", e)
                        }
                        if (rotatedBitmap != null) {
                            // The identity check stops the source from being recycled if
                            // rotateImage handed back the same object that is about to be stored.
                            if (rotatedBitmap != bitmap && !bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                        }

                        val savedUri: String? =
                            storeImage(context, if (rotatedBitmap != null) rotatedBitmap else bitmap)

                        // Exactly the bitmap that was passed to storeImage is recycled afterwards.
                        if (rotatedBitmap != null) {
                            if (!rotatedBitmap.isRecycled) {
                                rotatedBitmap.recycle()
                            }
                        } else {
                            if (!bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                        }

                        // Update image model paths
                        if (imageEnhancedPath.size > index) {
                            val currentImage: ImagesModel = imageEnhancedPath[index]
                            currentImage.originalPath = savedUri ?: ""
                            currentImage.croppedPath = savedUri ?: ""
                        }

                        counter++

                        // Update progress to the main thread
                        withContext(Dispatchers.Main) {
                            val progressPercentage =
                                ((counter / copyList.size.toFloat()) * 100).toInt()
                            _saveProgress.postValue(progressPercentage)
                            _state.value = FrameViewState.IntoDataDir(progressPercentage)
                        }

                        // When all items are processed, start the next step
                        if (counter == copyList.size) {
                            val ratio =
                                calculateAspectRatio(originalWidth, originalHeight)
                            if (imgAttributeList.isNotEmpty()) {
                                cropRatio = calculateAspectRatio(
                                    imgAttributeList[0].width.toInt(),
                                    imgAttributeList[0].height.toInt()
                                )
                            }
                            frameRatio = ratio
                            withContext(Dispatchers.Main) {
                                loadAndCropImage(index, context, savedUri)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            _saveState.postValue(SaveViewState.Idle)
                            _state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                            ramMonitoringJob?.cancel()
                        }
                    }
                } else {
                    // The path points outside filesDir but no file exists there.
                    withContext(Dispatchers.Main) {
                        _saveState.postValue(SaveViewState.Idle)
                        _state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                        ramMonitoringJob?.cancel()
                    }
                }
            } else {
                // Update progress to the main thread
                counter++
                withContext(Dispatchers.Main) {
                    val progressPercentage =
                        ((counter / copyList.size.toFloat()) * 100).toInt()
                    _saveProgress.postValue(progressPercentage)
                    _state.value = FrameViewState.IntoDataDir(progressPercentage)
                }

                // When all items are processed, start the next step
                if (counter == copyList.size) {
                    // When the final item takes this branch, the handoff is repetition on IO and
                    // no ratios are computed. Which of the two handoffs runs therefore depends on
                    // which branch handles the last item.
                    withContext(Dispatchers.IO) {
                        repetition()
                    }
                }
            }
        }
    }
}
