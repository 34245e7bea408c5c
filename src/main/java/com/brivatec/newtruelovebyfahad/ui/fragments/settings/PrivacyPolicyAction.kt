/*
 * Logs a settings click for the privacy_policy button from the slider menu, then opens the privacy
 * policy using the fragment's activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import androidx.core.os.bundleOf
import com.project.common.utils.firebaseAnalytics
import com.project.common.utils.privacyPolicy

/**
 * External function class for PrivacyPolicy action
 */
class PrivacyPolicyAction(private val fragment: SettingsFragment) : () -> Unit {
    
    override fun invoke() {
        firebaseAnalytics?.logEvent("setting", bundleOf(
            "action" to "clicked",
            "sub_screen" to "slider_menu",
            "button" to "privacy_policy"
        ))
        // If the fragment has no activity, nothing opens, but the event above has already been
        // logged.
        fragment.activity?.let { activity ->
            privacyPolicy(activity)
        }
    }
}
