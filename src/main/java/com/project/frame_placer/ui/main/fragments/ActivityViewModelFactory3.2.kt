/*
 * Lazily supplies the hosting activity's default ViewModel factory; requireActivity throws if the
 * fragment is not attached when invoked.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
