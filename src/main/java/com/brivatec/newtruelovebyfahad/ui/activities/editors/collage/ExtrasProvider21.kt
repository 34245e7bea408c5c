/*
 * Function that returns the activity's default ViewModel CreationExtras, looked up anew on every
 * invocation instead of at construction.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider21(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
