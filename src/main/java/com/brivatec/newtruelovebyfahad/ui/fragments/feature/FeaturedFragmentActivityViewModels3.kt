/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, so ViewModels are
 * built the way the activity builds them; requireActivity throws when the fragment is detached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FeaturedFragmentActivityViewModels3(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
