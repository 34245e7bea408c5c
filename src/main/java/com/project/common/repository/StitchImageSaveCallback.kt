/*
 * Completes a stitched image save. A returned path is reported at 100% and passed to action only
 * if the file exists; otherwise failure gets one message. Either way it then cancels the progress
 * job and recycles the bitmap.
 */
package com.project.common.repository

import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.Job

internal class StitchImageSaveCallback(
    private val progressJob: Job,
    private val repository: EditorRepository,
    private val finalBitmap: Bitmap,
    private val updateProgress: (Int, String) -> Unit,
    private val action: (String) -> Unit,
    private val failure: (String) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val savedImagePath = value as String?
        savedImagePath?.let { it ->
            updateProgress(100, "Complete")
            File(it).also { file ->
                repository.logMessage("save result $it and is it exist ${file.exists()}")
                if (file.exists()) {
                    action(it)
                } else {
                    failure("failed to save image")
                }
            }
        } ?: run {
            repository.logMessage("error occur while saving")
            failure("failed to save image")
        }
        // Stops the progress loop so no later Saving tick follows the result.
        progressJob.cancel()
        repository.logMessage("clearing canvas bitmap")
        if (!finalBitmap.isRecycled) finalBitmap.recycle()
    }

}
