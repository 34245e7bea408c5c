/*
 * Returns the host activity's default ViewModelProvider.Factory, so activity-scoped view models
 * are created by the activity's factory. It throws if the fragment is detached.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
