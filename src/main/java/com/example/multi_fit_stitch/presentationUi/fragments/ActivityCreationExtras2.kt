/*
 * Supplies the host activity's default creation extras for building view models, and throws when
 * the fragment is not attached to an activity.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras2(val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
