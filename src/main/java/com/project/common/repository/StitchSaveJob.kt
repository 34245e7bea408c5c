/*
 * Saves a stitched bitmap on the IO dispatcher while a child coroutine reports estimated progress.
 * The progress loop advances the shared counter until it reaches the size of
 * imageEnhancedPathCopy, and the save callback cancels that loop before passing the result to
 * action or reporting failure. The bitmap is recycled when the save yields null or throws.
 */
package com.project.common.repository

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class StitchSaveJob(
    private val repository: EditorRepository,
    private val finalBitmap: Bitmap,
    private val counter: Ref.IntRef,
    private val imageEnhancedPathCopy: List<Any?>,
    private val updateProgress: (Int, String) -> Unit,
    private val action: (Any?) -> Unit,
    private val failure: (String) -> Unit
) {
    suspend fun run(): Result<Unit> = withContext(Dispatchers.IO, {
        runCatching {
            repository.logMessage("saving image")

            /**
             * Update save progress on UI
             */
            val job = launch {
                // There are at most 100 ticks, two seconds apart; withContext waits for this
                // child, so run returns only after the save callback cancels it or every tick
                // ends.
                for(count in 1..100) {

                    // if counter is less than
                    // imageEnhancedPathCopy size
                    // update save progress
                    if(counter.element < imageEnhancedPathCopy.size) {
                        counter.element++
                        val percent = (counter.element * 100) / imageEnhancedPathCopy.size
                        repository.logMessage("update progress $percent")
                        updateProgress.invoke(percent, "Saving")
                    }
                    delay(2000)
                }
            }

            repository.saveMediaToStorage(finalBitmap, repository.context) { saved: Any? ->
                // saving finished, stop the progress updates
                job.cancel()
                if(saved != null) {
                    updateProgress.invoke(100, "Saving")
                    action.invoke(saved)
                } else {
                    if(!finalBitmap.isRecycled)
                        finalBitmap.recycle()
                    failure.invoke("failed to save image")
                }
            }
        }.onFailure {

            // clear canvas
            repository.logMessage("clearing canvas bitmap")
            if(!finalBitmap.isRecycled)
                finalBitmap.recycle()

            // log exception
            repository.logMessage("exception while saving ${it.message}")

            failure.invoke("failed to save image")
        }
    })
}
