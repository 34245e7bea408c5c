/*
 * Polls memory once a second while the calling coroutine is active. When a reading falls below
 * ramThresholdMb, it cancels the watcher and savingJob and publishes an error state asking the
 * user to close background apps.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.util.Log
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun PhotoEditorViewModel.startMonitoringRAM(
    context: Context
) {
        while (coroutineContext.isActive) {
            // A null reading is ignored, and polling continues.
            val currentRAM = getCurrentRamUsageMb(context)

            Log.i("startMonitoringRAM", "startMonitoringRAM: $currentRAM")
            // Stop saving when the measured RAM drops below the threshold
            if (currentRAM != null && currentRAM < ramThresholdMb) {
                // When this runs inside ramMonitoringJob, as saving starts it, this cancels the
                // loop itself: the next delay throws, so the error is posted once.
                ramMonitoringJob?.cancel()
                savingJob?.cancel()
                Log.i("observeData", "observeData: error")
                _state.value = FrameViewState.Error(context.getString(R.string.close_background_apps_try_again))
            }
            delay(1000L) // Check every second
    }
}
