/*
 * Returns the creation extras for building a ViewModel from the owner that the lazy delegate
 * holds.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras


import kotlin.Lazy

class ViewModelCreationExtrasProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = ownerDelegate.value

        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without default extras gets CreationExtras.Empty, so callers receive an
            // empty set rather than null.
            CreationExtras.Empty
        }
    }
}
