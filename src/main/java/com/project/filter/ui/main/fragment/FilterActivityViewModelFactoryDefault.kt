/*
 * Returns the host activity's default ViewModelProvider.Factory on each invocation;
 * requireActivity throws IllegalStateException if the fragment has no activity at that moment.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FilterActivityViewModelFactoryDefault(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
