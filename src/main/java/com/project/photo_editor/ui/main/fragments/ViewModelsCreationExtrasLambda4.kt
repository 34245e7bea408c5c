/*
 * Supplies the CreationExtras used to build a ViewModel, taken from the owner that
 * ownerDelegate holds.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelsCreationExtrasLambda4(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory gets
        // CreationExtras.Empty, so the result is never null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
