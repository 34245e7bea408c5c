/*
 * Supplies the host activity's ViewModelStore, so view models are scoped to the activity;
 * requireActivity throws when the fragment is not attached.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class EnhanceRequestActivityStoreProvider(private val fragment: Fragment):() -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
