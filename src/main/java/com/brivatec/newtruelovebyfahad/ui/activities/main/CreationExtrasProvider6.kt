/*
 * Exposes the activity's default ViewModel creation extras as a () -> CreationExtras function
 * object.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider6(val thisViewModels: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Reads the property lazily, on every invoke.
     */
    override operator fun invoke(): CreationExtras {
        return thisViewModels.defaultViewModelCreationExtras
    }
}
