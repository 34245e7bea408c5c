/*
 * Hands back the activity's ViewModelStore, letting fragments share activity-scoped view models.
 * It throws if there is no activity yet.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore = fragment.requireActivity()
            .viewModelStore
}
