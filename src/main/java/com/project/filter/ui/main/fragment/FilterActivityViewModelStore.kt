/*
 * Supplies the activity's ViewModelStore, so view models resolved through it are scoped to the
 * activity and shared with its fragments.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FilterActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
