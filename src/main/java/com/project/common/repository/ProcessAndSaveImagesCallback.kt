/*
 * Runs once per saved image. It records a non-null path in the shared savedImagePaths list,
 * recycles the source bitmap, then increments the repository's counter and reports the new count
 * through updateProgress.
 */
package com.project.common.repository

import android.graphics.Bitmap
import android.util.Log

internal class ProcessAndSaveImagesCallback(
    private val finalBitmap: Bitmap,
    private val repository: EditorRepository,
    private val updateProgress: (Int) -> Unit,
    private val savedImagePaths: MutableList<String>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val imagePath = value as String?
        imagePath?.let {
            savedImagePaths.add(it)
        }
        if (!finalBitmap.isRecycled) finalBitmap.recycle()
        Log.i("saving", "processAndSaveImages: after")
        repository.apply {
            counter = counter + 1
            updateProgress(counter)
        }
    }
}
