/*
 * Navigates from home to the settings fragment through navigateFragment with the nav_home id, and
 * does nothing when the fragment is detached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.util.Log

import androidx.navigation.ActionOnlyNavDirections

import com.project.common.utils.navigateFragment
import com.normelia.collagemaker.photoeffects.photoeditor.R

class SettingsNavigationAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        try {
            fragment.activity?.let {
                it.navigateFragment(ActionOnlyNavDirections(R.id.action_nav_home_to_settingFragment),R.id.nav_home)
            }
        } catch (e: Exception) {
            // Navigation failures are logged and swallowed, so the tap simply has no effect.
            Log.e("error", "initListeners: ", e)
        }
    }
}
