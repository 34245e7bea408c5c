/*
 * Polls a RAM reading once a second while ramMonitoringJob is active. When a reading falls below
 * ramThresholdMb, it cancels monitoring and every work job and publishes an error asking the user
 * to close background apps. A null reading also ends the loop.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.util.Log
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

private fun BlendEffectViewModel.isMonitoringActive(): Boolean {
    return ramMonitoringJob?.isActive == true
}

internal suspend fun BlendEffectViewModel.startMonitoringRAM1(
    context: Context
) {
    while (isMonitoringActive()) {
        val currentRam = getCurrentRamUsageMb(context) ?: break

        Log.i("TAG", "startMonitoringRAM: $currentRam")

        // With a threshold of 300 and a reading of 250, every job is cancelled and the loop stops.
        if (currentRam < ramThresholdMb) {
            ramMonitoringJob?.cancel()
            // Clearing the field makes isMonitoringActive return false from here on.
            ramMonitoringJob = null
            imageEnhancementJob?.cancel()
            bgRemoverJob?.cancel()
            savingJob?.cancel()
            applyBlendJob?.cancel()
            Log.i("observeData", "observeData: error")
            _state.value = FrameViewState.Error(
                context.getString(R.string.close_background_apps_try_again)
            )
            break
        }

        delay(1000)

        // The check runs again after the wait, so cancellation during the delay stops the loop
        // before another reading.
        if (!isMonitoringActive()) break
    }
}
