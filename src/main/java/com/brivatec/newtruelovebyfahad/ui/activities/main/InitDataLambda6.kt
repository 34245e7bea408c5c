/*
 * Calls the activity's initData; ApiObserverCoroutine2 runs it on Main for pro users, skipping
 * frames.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda6(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
