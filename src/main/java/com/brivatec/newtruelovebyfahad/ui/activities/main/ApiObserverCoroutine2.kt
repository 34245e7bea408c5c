package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.inapp.helpers.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Loads the stored frames into the rewarded assets list, then initialises the activity's data on the main thread. */
class ApiObserverCoroutine2(private val activity: MainActivity) {
    suspend fun invoke() {
        // Pro version skips reading frames, so the rewarded assets list is left untouched.
        if (Constants.isProVersion()) {
            withContext(Dispatchers.Main) { InitDataLambda6(activity).invoke() }
            return
        }
        // Any exception from reading or collecting still leads to initData on main.
        runCatching {
            val readAllFrames = activity.frameDataStore.readAll()
            if (readAllFrames == null) {
                withContext(Dispatchers.Main) { InitDataLambda4(activity).invoke() }

            } else {
                // classId 0 makes each emission run InitDataLambda3 on the main dispatcher.
                readAllFrames.collect(RewardedAssetsCollector(activity, 0))
            }
        }.onFailure {
            withContext(Dispatchers.Main) { InitDataLambda5(activity).invoke() }
        }
    }
}
