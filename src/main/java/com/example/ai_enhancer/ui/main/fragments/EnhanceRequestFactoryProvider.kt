/*
 * Supplies the host activity's default view model factory, to go with the activity store;
 * requireActivity throws when the fragment is not attached.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class EnhanceRequestFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
