/*
 * Calls the activity's initData; ApiObserverCoroutine1 runs it on Main for pro users, skipping
 * frames.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda2(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
