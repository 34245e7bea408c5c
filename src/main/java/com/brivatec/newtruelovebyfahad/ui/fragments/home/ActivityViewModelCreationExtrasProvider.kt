/*
 * Supplies the host activity's default creation extras when invoked, so view models looked up from
 * a fragment are built with the activity's extras.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelCreationExtrasProvider(
    private val activityViewModels: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment is not attached, so invoke only while it is
        // attached.
        return activityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
