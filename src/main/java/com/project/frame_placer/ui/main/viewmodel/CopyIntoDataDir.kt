/*
 * Runs processImage on every path in imageEnhancedPath in parallel, using a memory reading to
 * choose how many run at once. A semaphore limits the workers, and each task gets the shared
 * counter and the full list. If the counter ends below the list size, the save state is reset to
 * Idle and memory is released. An exception reports a failed save instead, and RAM monitoring is
 * cancelled on every exit.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.util.Log
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal suspend fun FrameEditorViewModel.copyIntoDataDir(context: Context) {
    try {
        startMonitoringRAM(context)
        // A copy, so the task count stays fixed while the images are processed.
        val imagesToProcess = imageEnhancedPath.toMutableList()
        if (imagesToProcess.isEmpty()) {
            ramMonitoringJob?.cancel()
            return
        }
        _state.value = FrameViewState.SaveLoading
        // Shared by reference with each processImage call; the check after the join reads it.
        val completedTaskCounter = Ref.IntRef()
        // More images are processed in parallel when enough memory is available
        val currentRam = getCurrentRamUsageMb(context)
        // For example, a reading of 2500 gives 10 permits, while null or 1500 gives 1.
        val concurrency: Int = if (currentRam != null && currentRam > 2000) {
            10  // for good ram
        } else 1  // for low ram
        val semaphore = Semaphore(concurrency)

        coroutineScope {
            imagesToProcess.mapIndexed { index, model ->
                async {
                    processImage(semaphore, index, context, model, completedTaskCounter, imagesToProcess)
                }
            }.awaitAll()
        }

        // If fewer tasks were counted than images, the save is not carried forward.
        if (completedTaskCounter.element < imagesToProcess.size) {
            Log.i("TAG", "copyIntoDataDir: processImage counter ")
            _saveState.postValue(SaveViewState.Idle)
            withContext(Dispatchers.Main) {
                releaseMemory(context)
            }
            ramMonitoringJob?.cancel()
        }
    } catch (e: Exception) {
        Log.i("TAG", "copyIntoDataDir: processImage counter " + e)
        withContext(Dispatchers.Main) {
            notifySaveFailed()
        }
    } finally {
        // Also covers the early return and the failure path.
        ramMonitoringJob?.cancel()
    }

}
