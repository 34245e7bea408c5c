/*
 * Hands back the host activity's view model store, so view models kept there outlive the fragment.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val activityViewModels: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is detached at call time.
        return activityViewModels.requireActivity().viewModelStore
    }
}
