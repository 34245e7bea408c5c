/*
 * Exposes an activity's default ViewModel creation extras as a function value.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelExtras3(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Reads the property anew on every call.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
