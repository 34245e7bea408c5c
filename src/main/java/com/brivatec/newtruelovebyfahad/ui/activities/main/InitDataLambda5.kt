/*
 * Calls the activity's initData; ApiObserverCoroutine2 runs it on Main when loading frames throws.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda5(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
