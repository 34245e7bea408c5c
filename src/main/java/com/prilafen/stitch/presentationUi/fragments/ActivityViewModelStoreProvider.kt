/*
 * Returns the host activity's ViewModelStore when invoked, so view models are activity-scoped.
 * requireActivity throws while the fragment is unattached.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = fragment.requireActivity()
            .viewModelStore
}
