/*
 * Logs a rate_us click from the slider menu, then navigates through the fragment's nav controller
 * to the global rating destination.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.os.Bundle
import com.project.common.utils.firebaseAnalytics
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * External function class for RateUs action
 */
class RateUsAction(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {
        try {
            firebaseAnalytics?.logEvent("setting", Bundle().apply {
                putString("action", "clicked")
                putString("sub_screen", "slider_menu")
                putString("button", "rate_us")
            })
            // A null controller skips navigation. Exceptions from logging or navigating, such as
            // an action the current destination cannot resolve, are swallowed.
            fragment.navController?.navigate(R.id.action_global_nav_rating, Bundle(), null)
        } catch (e: Exception) {
        }
    }
}
