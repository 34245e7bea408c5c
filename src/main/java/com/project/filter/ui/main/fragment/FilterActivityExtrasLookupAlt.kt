/*
 * Each call fetches the creation extras from the fragment's current activity, so it throws if the
 * fragment is not attached.
 */
package com.project.filter.ui.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FilterActivityExtrasLookupAlt(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        fragment.requireActivity().defaultViewModelCreationExtras
}
