/*
 * Supplies the host activity's default ViewModelProvider.Factory as a function, looked up on each
 * call, so it must run while the fragment is attached.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FilterActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
