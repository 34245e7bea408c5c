/*
 * Returns the host activity's ViewModelStore, so view models obtained through it live as long as
 * the activity rather than the fragment.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreLambda(@JvmField val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
