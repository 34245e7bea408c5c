/*
 * Wraps an activity so its default ViewModel creation extras can be passed as a () ->
 * CreationExtras function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider3(val thisViewModels: ComponentActivity) : Function0<CreationExtras> {
    /**
     * Each call reads the activity's current value.
     */
    override operator fun invoke(): CreationExtras {
        return thisViewModels.defaultViewModelCreationExtras
    }
}
