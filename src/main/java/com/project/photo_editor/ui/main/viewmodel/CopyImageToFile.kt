/*
 * Copies one image into app-private storage as a PNG and records the new path on the view model.
 * It first turns the bitmap to match the source file's EXIF orientation and stores the resulting
 * size. It then writes the file, recycles the bitmap and saves the path at index in
 * imageEnhancedPath. Last, CopyProgressUpdater reports progress on the main thread using the
 * shared counter and list.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.media.ExifInterface
import android.util.Log

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyImageToFile(
    private val model: PhotoEditorViewModel,
    private val bitmap: Bitmap,
    private val imagePath: String,
    private val context: Context,
    private val index: Int,
    private val counter: Ref.IntRef,
    private val tempList: List<*>
) {
    suspend fun run() {
        val currentJob = model.ramMonitoringJob
        // Work runs only while ramMonitoringJob is absent or still active; when skipped, the
        // shared counter is not advanced for this image.
        if (currentJob == null || currentJob.isActive) {
            // Apply the EXIF orientation; on failure the original bitmap is kept
            val rotated: Bitmap? =
                try {
                    val exifInterface = ExifInterface(imagePath)
                    // A missing tag reads as ORIENTATION_UNDEFINED and falls to the else branch,
                    // leaving the bitmap unturned.
                    when (
                        exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED
                        )
                    ) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> model.rotateImage(bitmap, 90)
                        ExifInterface.ORIENTATION_ROTATE_180 -> model.rotateImage(bitmap, 180)
                        ExifInterface.ORIENTATION_ROTATE_270 -> model.rotateImage(bitmap, 270)
                        else -> bitmap
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("error", "rotateImage: ", e)
                    null
                }
            val finalBitmap = rotated ?: bitmap

            model.originalWidth = finalBitmap.width
            model.originalHeight = finalBitmap.height

            val folder = File(context.filesDir, "TempDirectoryForSavingImages")
            if (!folder.exists()) {
                folder.mkdirs()
            }

            val file = File(folder, System.currentTimeMillis().toString() + ".png")
            // Stays null if the file cannot be opened or written, and is then stored as an empty
            // string.
            var newPath: String? = null

            try {
                val fout = FileOutputStream(file)
                // A recycled bitmap is not compressed, but the empty file is still closed and its
                // path kept.
                if (!finalBitmap.isRecycled) {
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)
                }
                fout.close()
                newPath = file.absolutePath
            } catch (e: FileNotFoundException) {
                Log.e("error", "storeImage: ", e)
            } catch (e: IOException) {
                Log.e("error", "storeImage: ", e)
            }

            // The bitmap is recycled whether or not the write succeeded, so it cannot be used
            // after this call.
            if (!finalBitmap.isRecycled) {
                finalBitmap.recycle()
            }

            // The size check makes an out-of-range index skip the update instead of throwing;
            // original and cropped paths both start at the copy.
            if (model.imageEnhancedPath.size > index) {
                model.imageEnhancedPath[index].originalPath = newPath ?: ""
                model.imageEnhancedPath[index].croppedPath = newPath ?: ""
            }

            withContext(Dispatchers.Main) {
                CopyProgressUpdater(
                    model = model,
                    counter = counter,
                    tempList = tempList,
                    newPath = newPath,
                    index = index,
                    context = context
                ).run()
            }
        }
    }
}
