package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.inapp.helpers.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* Loads the stored frames into the rewarded assets list, then initialises the activity's data on the main thread. */
class ApiObserverCoroutine1(private val activity: MainActivity) {
    suspend fun invoke() {
        // Pro version skips reading frames, so the rewarded assets list is left untouched.
        if (Constants.isProVersion()) {
            withContext(Dispatchers.Main) { InitDataLambda2(activity).invoke() }
            return
        }
        // Any exception from reading or collecting still leads to initData on main.
        runCatching {
            val flatMapLatest = activity.frameDataStore.readAll()
            if (flatMapLatest == null) {
                withContext(Dispatchers.Main) { reloadMainData(activity) }
            } else {
                // classId 1 selects the collector's reloadMainDataFallback branch.
                flatMapLatest.collect(RewardedAssetsCollector(activity, 1))
            }
        }.onFailure {
            withContext(Dispatchers.Main) { InitDataLambda1(activity).invoke() }
        }

    }
}
