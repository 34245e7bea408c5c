/*
 * Supplies the host activity's default creation extras on each call. It throws if the fragment has
 * no activity yet.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Custom providers for default Activity-scoped `ViewModel` creation dependencies.
 */
class ActivityCreationExtrasProvider(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
