/*
 * Calls the activity's initData; ApiObserverCoroutine1 runs it on Main when loading frames throws.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

class InitDataLambda1(private val activity: MainActivity) {
    suspend fun invoke() {
        activity.initData()
    }
}
