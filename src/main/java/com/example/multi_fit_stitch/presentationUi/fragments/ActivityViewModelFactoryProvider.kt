/*
 * Returns the host activity's default ViewModelProvider.Factory, and throws if the fragment is
 * detached.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
