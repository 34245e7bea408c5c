/*
 * Copies each image listed in the model's imageEnhancedPath into the app's data directory and
 * rewrites that entry's original and cropped paths to the stored copy. A file entry is decoded
 * downsampled, rotated by its EXIF orientation, stored through model.storeImage and recycled. An
 * entry marked "offline" uses a bundled drawable instead. RAM monitoring starts first, and its job
 * must stay active for any decode to happen. Each failure posts an error state and cancels that
 * job, and copyIntoDataDirSaveComplete runs on Main only once every entry has been handled.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.Log
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Copies the picked images into the data folder (EnhancerIntent.SaveImages). */
internal suspend fun CoroutineScope.copyIntoDataDir(model: AiEnhancerViewModel, context: Context) =
    with(CopyIntoDataDirCoroutine(model, context)) { copyIntoDataDir() }

private class CopyIntoDataDirCoroutine(
    val model: AiEnhancerViewModel,
    private val context: Context
) {

    /**
     * Runs with the coroutine scope as receiver so that isActive can be checked per entry. An
     * empty list stops the RAM monitor again and returns without touching any state.
     */
    suspend fun CoroutineScope.copyIntoDataDir() {
        Log.i("TAG", "copyIntoDataDir: imageEnhancementJob start")
        model.startMonitoringRAM(context)
        if (model.imageEnhancedPath.isEmpty()) {
            model.ramMonitoringJob?.cancel()
            return
        }
        model._state.value = FrameViewState.SaveLoading
        // Iterates over a snapshot, while results are written back into the live model list by
        // index.
        val processedList = mutableListOf<ImagesModel>().apply { addAll(model.imageEnhancedPath) }
        // Only handled entries increment this counter, and failure branches do not. If one of
        // three entries fails, the count stops at 2 and completion is never signalled.
        var processedCount = 0
        suspend fun updateProgress() {
            withContext(Dispatchers.Main) {
            }
        }
        // The return inside this inline lambda leaves the whole function, so no later entries are
        // processed after cancellation.
        processedList.forEachIndexed { index, imageModel ->
            if (!isActive) {
                // Coroutine has been cancelled, handle accordingly
                model._saveState.postValue(SaveViewState.Idle)
                model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                model.ramMonitoringJob?.cancel()
                return
            }
            val originalPath = imageModel.croppedPath
            // The exact string "offline" selects the bundled drawable in place of a file path.
            if (originalPath == "offline") {
                val options = BitmapFactory.Options()
                var storedBitmap: Bitmap? = null
                try {
                    // The first pass only fills outWidth and outHeight, so calculateInSampleSize
                    // can pick a downsampling factor before any pixels are allocated.
                    options.inJustDecodeBounds = true // Decode bitmap dimensions only to calculate inSampleSize
                    BitmapFactory.decodeResource(context.resources, R.drawable.blend_gallery, options)
                    model.calculateInSampleSize(options)?.let { options.inSampleSize = it.toInt() }
                    options.inJustDecodeBounds = false // Decode actual bitmap
                    // When the RAM monitoring job is no longer active, the decode is skipped and
                    // the null bitmap takes the error branch below.
                    if (model.ramMonitoringJob?.isActive == true) {
                        storedBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.blend_gallery, options)
                    }
                } catch (e: Exception) {
                    // A failed decode is handled below as a missing bitmap
                }
                if (storedBitmap != null) {
                    val storedPath = model.storeImage(context, storedBitmap)
                    if (!storedBitmap.isRecycled) {
                        storedBitmap.recycle() // Recycle the bitmap to free up memory
                    }
                    // The size check guards against the live list having shrunk since the
                    // snapshot, so index no longer fits.
                    if (model.imageEnhancedPath.size > index) {
                        model.imageEnhancedPath[index].originalPath = storedPath ?: ""
                        model.imageEnhancedPath[index].croppedPath = storedPath ?: ""
                    }
                    // Counts this entry as handled, so the last successful entry (the third of
                    // three, say) triggers completion.
                    processedCount++
                    updateProgress()
                    if (processedCount == processedList.size) {
                        withContext(Dispatchers.Main) {
                            model.copyIntoDataDirSaveComplete()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                        model.ramMonitoringJob?.cancel()
                    }
                }
            } else if (originalPath.isNotEmpty() && !model.isFilePathInDataDir(context, originalPath)) {
                val fileToCheck = File(originalPath)
                if (fileToCheck.exists()) {
                    val sampledBitmap = run {
                        val options = BitmapFactory.Options()
                        var decodedBitmap: Bitmap? = null
                        try {
                            options.inJustDecodeBounds = true // Decode bitmap dimensions only
                            BitmapFactory.decodeFile(originalPath, options)
                            // A null sample size skips the real decode, so decodedBitmap stays
                            // null and the entry ends in the error state.
                            val inSampleSize = model.calculateInSampleSize(options)
                            if (inSampleSize != null) {
                                options.inSampleSize = inSampleSize.toInt()
                                options.inJustDecodeBounds = false // Decode actual bitmap
                                if (model.ramMonitoringJob?.isActive == true) {
                                    decodedBitmap = BitmapFactory.decodeFile(originalPath, options)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(
                                "GALAIENHANCE",
                                "decodeSampledBitmapFromResource: " + e.message + " "
                            )
                        }
                        decodedBitmap
                    }
                    if (sampledBitmap != null) {
                        // Apply the EXIF orientation of the source file
                        var bitmap: Bitmap? = try {
                            // The default 0 matches none of the rotation cases, so an image
                            // without an orientation tag is kept as decoded.
                            when (ExifInterface(originalPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                                ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(sampledBitmap, 180)
                                ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(sampledBitmap, 90)
                                ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(sampledBitmap, 270)
                                else -> sampledBitmap
                            }
                        } catch (e: Exception) {
                            Log.e("error", "rotateImage: ", e)
                            null
                        }
                        // When rotation produced a new bitmap, the downsampled source is recycled.
                        // When rotation threw, the unrotated bitmap is stored instead.
                        if (bitmap != null) {
                            if (bitmap != sampledBitmap && !sampledBitmap.isRecycled) {
                                sampledBitmap.recycle()
                            }
                        } else {
                            bitmap = sampledBitmap
                        }
                        // storeImage may return null; the entry's paths are then set to an empty
                        // string.
                        val newPath = model.storeImage(context, bitmap!!)
                        if (!bitmap.isRecycled) {
                            bitmap.recycle() // Recycle the bitmap to free up memory
                        }
                        if (model.imageEnhancedPath.size > index) {
                            model.imageEnhancedPath[index].originalPath = newPath ?: ""
                            model.imageEnhancedPath[index].croppedPath = newPath ?: ""
                        }
                        processedCount++
                        updateProgress()
                        if (processedCount == processedList.size) {
                            withContext(Dispatchers.Main) {
                                model.copyIntoDataDirSaveComplete()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                            model.ramMonitoringJob?.cancel()
                        }
                    }
                } else {
                    // A path that does not exist on disk ends in the same error state as a failed
                    // decode.
                    withContext(Dispatchers.Main) {
                        model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                        model.ramMonitoringJob?.cancel()
                    }
                }
            } else {
                // Entries that need no copy still advance the counter, so a list made up only of
                // such entries completes at once.
                processedCount++
                updateProgress()
                if (processedCount == processedList.size) {
                    withContext(Dispatchers.Main) {
                        model.copyIntoDataDirSaveComplete()
                    }
                }
            }
        }
    }
}
