/*
 * Supplies the host activity's default creation extras, like ActivityCreationExtrasProvider, and
 * fails through requireActivity when the fragment is not attached.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Custom providers for default Activity-scoped `ViewModel` creation dependencies.
 */
class ActivityCreationExtrasProvider2(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
