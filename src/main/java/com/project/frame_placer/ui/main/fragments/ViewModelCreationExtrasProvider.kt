/*
 * Returns the creation extras for building a ViewModel from the owner that the t3 helper yields
 * for the lazy delegate.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.chartboost.sdk.impl.t3

import kotlin.Lazy

class ViewModelCreationExtrasProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = t3.`_access$viewModels$lambda_1`(ownerDelegate)

        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without default extras gets CreationExtras.Empty, so callers receive an
            // empty set rather than null.
            CreationExtras.Empty
        }
    }
}
