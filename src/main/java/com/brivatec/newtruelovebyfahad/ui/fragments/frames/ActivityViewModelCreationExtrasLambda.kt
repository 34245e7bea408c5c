/*
 * Returns the host activity's default view-model creation extras on each call; requireActivity
 * throws if the fragment is not attached.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelCreationExtrasLambda(@JvmField val fragment: Fragment) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke() =
        fragment.requireActivity().defaultViewModelCreationExtras
}
