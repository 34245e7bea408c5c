package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/* Replaces the rewarded assets list with each emitted list, then initialises the activity's data on the main thread. */
internal class RewardedAssetsCollector
internal constructor(private val activity: MainActivity, private val classId: Int) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Clearing first means the list holds only the latest emission, never an accumulation.
        ConstantsCommon.rewardedAssetsList.clear()
        ConstantsCommon.rewardedAssetsList.addAll(value.filterIsInstance<Int>())
        // Only classId 0 uses InitDataLambda3; every other value uses reloadMainDataFallback.
        when(classId){
            0 -> {
                withContext(Dispatchers.Main) { InitDataLambda3(activity).invoke() }
            }
            else -> {
            withContext(Dispatchers.Main) { reloadMainDataFallback(activity) }

            }
        }
    }
}
