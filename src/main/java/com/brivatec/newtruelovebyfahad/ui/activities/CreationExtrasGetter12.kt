/*
 * Returns the given activity's default ViewModel creation extras, typed as Any, on each call.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import androidx.activity.ComponentActivity

class CreationExtrasGetter12(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelCreationExtras
}
