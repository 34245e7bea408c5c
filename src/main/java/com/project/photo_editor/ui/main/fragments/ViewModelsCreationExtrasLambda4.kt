/*
 * Supplies the CreationExtras used to build a ViewModel, taken from the owner that t3 returns for
 * ownerDelegate.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.chartboost.sdk.impl.t3
import kotlin.Lazy

class ViewModelsCreationExtrasLambda4(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = t3.`_access$viewModels$lambda_1`(ownerDelegate)
        // An owner that does not implement HasDefaultViewModelProviderFactory gets
        // CreationExtras.Empty, so the result is never null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
