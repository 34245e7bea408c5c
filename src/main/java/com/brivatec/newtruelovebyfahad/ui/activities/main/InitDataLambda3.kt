/*
 * Calls the activity's initData; RewardedAssetsCollector with classId 0 runs it after each emitted
 * list.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda3(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
