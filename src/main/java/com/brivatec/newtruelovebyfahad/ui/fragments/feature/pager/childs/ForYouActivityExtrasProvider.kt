/*
 * Supplies the host activity's default CreationExtras each time it is invoked, so the fragment
 * must be attached when called.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ForYouActivityExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
