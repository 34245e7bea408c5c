/*
 * Returns the viewModelStore of the owner that the lazy owner delegate holds,
 * fetched again on every invoke.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner


import kotlin.Lazy

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
