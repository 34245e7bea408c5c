/*
 * Returns the host activity's default CreationExtras on each call, for use when a ViewModel is
 * created; requireActivity throws if the fragment is detached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FeaturedFragmentActivityViewModels2(private val fragment: Fragment) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
