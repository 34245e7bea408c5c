/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels are scoped to the
 * activity; requireActivity throws if the fragment has no activity.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FeaturedFragmentActivityViewModels1(private val fragment: Fragment) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
