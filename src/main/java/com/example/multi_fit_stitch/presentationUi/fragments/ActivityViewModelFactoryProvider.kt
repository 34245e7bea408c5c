/*
 * Lazily supplies the host activity's default ViewModelProvider.Factory as a zero-argument
 * function, and throws if the fragment is detached.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is detached, so invoke only while attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
