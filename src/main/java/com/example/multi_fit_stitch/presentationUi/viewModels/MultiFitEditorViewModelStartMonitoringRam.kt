package com.example.multi_fit_stitch.presentationUi.viewModels

import android.content.Context
import android.util.Log
import com.project.common.states.MultiFitStitchViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Monitors RAM usage periodically and cancels jobs and emits an error if it is below the threshold.
 * Runs while the coroutine scope is active.
 *
 * Behavior:
 * - Check RAM every 1000 ms.
 * - If no RAM value is available: no threshold check is performed.
 * - If RAM < [ramThresholdMb]:
 *     * Cancel [ramMonitoringJob] and clear it
 *     * Cancel [imageEnhancementJob]
 *     * Emit an error state to [_state]
 */
suspend fun MultiFitEditorViewModel.startMonitoringRam(scope: CoroutineScope, context: Context) {
    while (scope.isActive) {
        val ramMB = getCurrentRamUsageMb(context)
        android.util.Log.i("startMonitoringRAM", "startMonitoringRAM: $ramMB")
        // A null reading skips the check; only a known value below ramThresholdMb cancels both
        // jobs and emits the error.
        if (ramMB != null && ramMB < ramThresholdMb) {
            ramMonitoringJob?.cancel()
            ramMonitoringJob = null
            imageEnhancementJob?.cancel()
            Log.i("observeData", "observeData: error")
            _state.value = MultiFitStitchViewState.Error("please close some background apps and try again")
        }
        // delay is a suspension point that checks cancellation, so a cancelled job stops here
        // instead of looping again.
        delay(1000) // Check every second
    }
}
