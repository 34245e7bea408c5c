/*
 * Returns the lazily resolved owner's default creation extras when invoked.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("Warnings")
class OwnerCreationExtras(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // An owner that doesn't implement HasDefaultViewModelProviderFactory gets
        // CreationExtras.Empty instead of failing the cast.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

}
