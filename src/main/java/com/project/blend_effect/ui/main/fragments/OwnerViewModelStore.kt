/*
 * Returns the owner's ViewModelStore, resolving the lazy owner only when first invoked rather than
 * at construction.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

@Suppress("Warnings")
class OwnerViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }

}
