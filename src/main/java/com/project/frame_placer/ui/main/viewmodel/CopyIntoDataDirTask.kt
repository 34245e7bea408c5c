package com.project.frame_placer.ui.main.viewmodel

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import android.content.Context
import android.util.Log

import com.project.common.model.ImagesModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

internal class CopyIntoDataDirTask(
    // Captured semaphore for concurrency control
    private val semaphore: Semaphore,
    // Captured index of the image
    private val index: Int,
    // Captured reference to the ViewModel
    private val model: FrameEditorViewModel,
    // Captured context for file operations
    private val context: Context,
    // Captured image model to process
    private val imagesModel: ImagesModel,
    // Captured counter for tracking completion progress
    private val counter: Ref.IntRef,
    // Captured list to store processed results
    private val tempList: MutableList<ImagesModel?>,
) {
    /**
     * The permit bounds how many processImage calls run at once across all tasks sharing this
     * semaphore. A cancelled scope throws before any work starts.
     */
    suspend fun invoke(scope: CoroutineScope) {
        // Acquire the semaphore to limit concurrent operations
        semaphore.withPermit {
            // Check if coroutine is still active before starting work
            scope.ensureActive()
            Log.i("TAG", "copyIntoDataDir: processImage $index ")

            // Process the image (copy to data directory)
            val temp = model.processImage(
                scope,
                context,
                imagesModel,
                index
            ) ?: return@withPermit // Exit if processing failed

            // Switch to main thread for updating UI and counter
            withContext(Dispatchers.Main) {
                // Reached only when processImage returned non-null, so a failed image is never
                // counted. The counter and tempList are shared by all tasks, so touching them only
                // on the single Main thread keeps their updates in sequence. The permit is still
                // held here.
                countProcessed(counter, model, tempList)
            }
        }
    }
}

/** Counts one finished copy; when all are done the editor is told the pictures are ready. */
internal fun countProcessed(counter: Ref.IntRef, model: FrameEditorViewModel, tempList: MutableList<ImagesModel?>) {
    counter.element++
    if (counter.element == tempList.size) {
        model._state.value = FrameViewState.SaveComplete
    }
}
