/*
 * Copies each distinct entry of imageEnhancedPath through processImage in parallel IO coroutines,
 * limited by a semaphore sized from one RAM reading taken at the start. reportImageCopied counts
 * each non-null result on Main and finalizes the save once every entry is counted. If fewer are
 * counted, the save state resets and the corrupt-image error is shown. Any exception shows the
 * empty error instead.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope

import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.states.MultiFitStitchViewState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

internal suspend fun MultiFitEditorViewModel.copyIntoDataDirBlock(scope: CoroutineScope, context: Context) {
    try {
        Log.d("MultiFitEditorViewModel", "copyIntoDataDir1: Starting process.")

        // Kept in ramMonitoringJob so the finally block can cancel it on every exit, including the
        // early return.
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO) { startMonitoringRam(this, context) }
        // Going through a set drops duplicate entries before copying.
        val tempList = imageEnhancedPath.toMutableSet().toMutableList()
        if (tempList.isNotEmpty()) {
            Log.d("MultiFitEditorViewModel", "copyIntoDataDir2: tempList size = ${tempList.size}")
            _state.value = MultiFitStitchViewState.SaveLoading

            val counter = Ref.IntRef()
            val currentRam = getCurrentRamUsageMb(context)
            // Ten parallel copies above 2000 MB, otherwise one at a time.
            val concurrencyLimit = if (currentRam != null && currentRam > 2000) 10 else 1
            val semaphore = Semaphore(concurrencyLimit)
            val deferreds = tempList.mapIndexed { index, imagesDetailsModel ->
                scope.async(Dispatchers.IO) {
                    semaphore.withPermit {
                        ensureActive()
                        Log.i("TAG", "copyIntoDataDir3: processImage $index ")
                        // A null result counts as a failed copy and leaves the counter unchanged.
                        processImage(this, context, imagesDetailsModel, index)?.let {
                            // Ye code ab IO Thread par nahi, balki Main Dispatcher par chalega.
                            withContext(Dispatchers.Main) {
                                // Running on Main keeps every increment of the shared IntRef on
                                // one thread, so parallel copies never race on it.
                                reportImageCopied(counter, tempList)
                            }
                        }
                    }
                }
            }
            deferreds.awaitAll()

            // A full count means reportImageCopied already finalized; 3 successes out of 4 fall
            // through to the error path.
            if (counter.element >= tempList.size) return

            Log.i("TAG", "copyIntoDataDir4: processImage counter ")
            _saveState.postValue(SaveViewState.Idle)
            withContext(Dispatchers.Main) {
                setCorruptImageError(context)
            }
        }
    } catch (e: Exception) {
        Log.i("TAG", "copyIntoDataDir5: processImage counter $e")
        withContext(Dispatchers.Main) {
            setEmptyError()
        }
    } finally {
        ramMonitoringJob?.cancel()
    }
}
