/*
 * Returns the host activity's default ViewModel factory for a fragment, looked up on each invoke;
 * requireActivity throws when detached.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
