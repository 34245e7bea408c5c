/*
 * Turns an activity's default ViewModel creation extras into a zero-argument function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelExtras6(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Nothing is stored; each call reads the activity again.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
