/*
 * Wraps an activity so its default ViewModel creation extras can be passed as a () ->
 * CreationExtras function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider9(val thisViewModels: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Looked up at call time, not when constructed.
     */
    override operator fun invoke(): CreationExtras {
        return thisViewModels.defaultViewModelCreationExtras
    }
}
