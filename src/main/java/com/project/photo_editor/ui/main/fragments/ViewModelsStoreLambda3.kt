/*
 * Produces the ViewModelStore of the owner that t3 returns for ownerDelegate, read afresh on every
 * invocation.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.chartboost.sdk.impl.t3
import kotlin.Lazy

class ViewModelsStoreLambda3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return t3.`_access$viewModels$lambda_1`(ownerDelegate).viewModelStore
    }
}
