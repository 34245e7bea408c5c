/*
 * Returns the viewModelStore of the owner that the t3 helper yields for the lazy owner delegate,
 * fetched again on every invoke.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.chartboost.sdk.impl.t3

import kotlin.Lazy

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return t3.`_access$viewModels$lambda_1`(ownerDelegate).viewModelStore
    }
}
