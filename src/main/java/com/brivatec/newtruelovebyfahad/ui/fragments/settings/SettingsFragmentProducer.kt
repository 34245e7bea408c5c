package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import androidx.fragment.app.Fragment

/**
 * Producer class for SettingsFragment to create the owner
 */
class SettingsFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * This always returns the same fragment instance given at construction.
     */
    override operator fun invoke(): Fragment = fragment
}
