/*
 * Polls a RAM reading from getCurrentRamUsageMb once per second in viewModelScope and stores the
 * job in ramMonitoringJob. When the reading falls below ramThresholdMb, it cancels monitoring,
 * enhancement and saving, and posts an error state.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun FrameEditorViewModel.startMonitoringRAM(context: Context) {
    ramMonitoringJob = viewModelScope.launch {
        if (!isActive) return@launch

        var availableRam = getCurrentRamUsageMb(context)
        while (true) {
            Log.i("startMonitoringRAM", "startMonitoringRAM: $availableRam")
            // Null readings are ignored, so monitoring continues without acting on them.
            if (availableRam != null && availableRam < ramThresholdMb) {
                // Cancelling its own job makes the next delay throw, which ends the loop after the
                // error state is set.
                ramMonitoringJob?.cancel()
                ramMonitoringJob = null
                imageEnhancementJob?.cancel()
                savingJob?.cancel()
                Log.i("observeData", "observeData: error")
                _state.value =
                    FrameViewState.Error(context.getString(R.string.close_background_apps_try_again))
            }
            delay(1000)
            if (!isActive) return@launch
            availableRam = getCurrentRamUsageMb(context)
        }
    }
}
