/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException if the fragment is detached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ForYouActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
