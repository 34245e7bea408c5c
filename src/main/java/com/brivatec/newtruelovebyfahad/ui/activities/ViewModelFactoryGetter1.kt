/*
 * Returns the given activity's default ViewModel provider factory, typed as Any, on each call.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import androidx.activity.ComponentActivity

class ViewModelFactoryGetter1(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
