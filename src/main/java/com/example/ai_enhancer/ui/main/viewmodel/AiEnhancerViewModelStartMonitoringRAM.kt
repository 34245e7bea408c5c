/*
 * Reads RAM usage in megabytes once per second while the monitoring job is active. When a reading
 * drops below ramThresholdMb, it cancels monitoring and image enhancement and publishes an error
 * asking the user to close background apps. A null reading, or an inactive job at either check,
 * ends the loop without an error.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.util.Log
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.delay

// Polls the RAM usage every second while the monitoring job is active
internal suspend fun AiEnhancerViewModel.monitorRamUsage(context: Context) {
    if (ramMonitoringJob?.isActive != true) return
    var usage = getCurrentRamUsageMb(context)
    while (usage != null) {
        Log.i("TAG", "startMonitoringRAM: $usage")
        if (usage < ramThresholdMb) {
            ramMonitoringJob?.cancel()
            // Clearing the reference makes later active checks fail, so the loop cannot run again.
            ramMonitoringJob = null
            imageEnhancementJob?.cancel()
            Log.i("observeData", "observeData: error")
            _state.value =
                FrameViewState.Error(context.getString(R.string.close_background_apps_try_again))
            return
        }
        delay(1000)
        if (ramMonitoringJob?.isActive != true) return
        usage = getCurrentRamUsageMb(context)
    }
}
