/*
 * Exposes the activity's default ViewModel creation extras as a () -> CreationExtras function
 * object.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider21(val thisViewModels: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Reads the property at call time, not at construction.
     */
    override operator fun invoke(): CreationExtras {
        return thisViewModels.defaultViewModelCreationExtras
    }
}
