/*
 * Picks the ViewModel factory for a lazily supplied owner, preferring the default factory of the
 * owner the t3 helper yields.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.chartboost.sdk.impl.t3

import kotlin.Lazy

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = t3.`_access$viewModels$lambda_1`(ownerDelegate)

        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // When the owner offers no default factory, the fragment's own default factory is
            // used, so a factory is always returned.
            fragment.defaultViewModelProviderFactory
        }
    }
}
