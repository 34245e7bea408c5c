/*
 * Returns the host activity's default ViewModelProvider.Factory on each call, read lazily, so the
 * fragment must be attached to an activity when invoked.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelProviderFactoryLambda(@JvmField val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
