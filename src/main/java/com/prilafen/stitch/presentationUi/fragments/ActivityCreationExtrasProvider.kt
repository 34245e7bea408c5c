/*
 * Returns the host activity's default CreationExtras for building activity-scoped view models.
 * requireActivity throws when the fragment is unattached.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment) : Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
