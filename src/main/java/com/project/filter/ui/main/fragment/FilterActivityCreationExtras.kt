/*
 * Returns the host activity's default CreationExtras each time it is invoked; requireActivity
 * throws if the fragment is detached then.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FilterActivityCreationExtras(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
