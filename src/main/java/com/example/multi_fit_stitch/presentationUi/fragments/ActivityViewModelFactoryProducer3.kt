/*
 * Returns the host activity's default view model factory on each call, and throws if the fragment
 * has no activity.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
