/*
 * Returns the host activity's default ViewModel factory, looked up each time it is invoked.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("Warnings")
class ActivityFactoryOne(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
