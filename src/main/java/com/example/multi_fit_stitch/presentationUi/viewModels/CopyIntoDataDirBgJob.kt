/*
 * Runs the background step of a save. It starts a RAM monitor on the IO dispatcher, processes the
 * background image when one is set, and passes the result as an Int to reportCopyProgress on
 * the main dispatcher. Any exception moves the state to Error, and the monitor is cancelled on
 * every exit.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.project.common.states.MultiFitStitchViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CopyIntoDataDirBgJob(private val model: MultiFitEditorViewModel, private val context: Context) {
    suspend fun run() {
        try {
            Log.d("MultiFitEditorViewModel", "copyIntoDataDir: Starting process.")
            // The job is stored on the model so that this finally block and FinalizeSaveProcess
            // can cancel it.
            model.ramMonitoringJob = model.viewModelScope.launch(Dispatchers.IO) {
                model.startMonitoringRam(this, context)
            }


            if (model.imageBackgroundPath.originalPath.isNotEmpty()) {

                Log.d(
                    "MultiFitEditorViewModel",
                    "copyIntoDataDir: Background path is not empty."
                )

                model._state.value = MultiFitStitchViewState.SaveLoading

                // A null result skips the work step and leaves the state at SaveLoading.
                model.processImageBg(context, model.imageBackgroundPath)?.let {
                    withContext(Dispatchers.Main) { model.reportCopyProgress(it.toInt()) }

                }
            }
        } catch (e: Exception) {
            Log.e("MultiFitEditorViewModel", "Error in copyIntoDataDirBg: $e")
            withContext(Dispatchers.Main) { CopyIntoDataDirBgError(model).run() }

        } finally {
            model.ramMonitoringJob?.cancel()
        }
    }
}
