/*
 * Suspends while the data store view model marks the intro complete.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

internal suspend fun markIntroComplete(
    activity: MainActivity,
) {
    with(activity) {
        dataStoreViewModel.updateIntroComplete()
    }
}
