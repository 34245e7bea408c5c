/*
 * Chooses the ViewModel factory for a lazily resolved owner, falling back to the fragment's own
 * default factory.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

@Suppress("Warnings")
class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // An owner without HasDefaultViewModelProviderFactory yields the fragment's factory rather
        // than failing the cast.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }

}
