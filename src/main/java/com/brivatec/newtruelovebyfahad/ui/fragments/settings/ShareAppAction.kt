/*
 * Logs a share click from the slider menu, then shares the app through the activity, passing the
 * app_name string resource.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import androidx.core.os.bundleOf
import com.brivatec.newtruelovebyfahad.utils.shareApp
import com.project.common.utils.firebaseAnalytics
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * External function class for ShareApp action
 */
class ShareAppAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        firebaseAnalytics?.logEvent("setting", bundleOf(
            "action" to "clicked",
            "sub_screen" to "slider_menu",
            "button" to "share"
        ))
        // If the fragment has no activity, the share is skipped while the event stays logged.
        fragment.activity?.let { activity ->
            shareApp(activity, fragment.getString(R.string.app_name))
        }
    }
}
