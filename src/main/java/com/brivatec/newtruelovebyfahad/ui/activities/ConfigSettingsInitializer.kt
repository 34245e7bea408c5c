/*
 * Sets up a Firebase Remote Config settings builder so that the fetch timeout and the minimum
 * fetch interval are both 60 seconds.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object ConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        val cacheInterval: Long = 60
        builder.apply {
            fetchTimeoutInSeconds = cacheInterval
            minimumFetchIntervalInSeconds = cacheInterval
        }
    }
}
