/*
 * Calls the activity's initData; ApiObserverCoroutine2 runs it on Main when readAll returns null.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda4(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
