/*
 * Returns the activity's ViewModelStore, so ViewModels kept there outlive the fragment and are
 * shared with the activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ForYouActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
