/*
 * Returns the given activity's ViewModelStore, typed as Any, on each call.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import androidx.activity.ComponentActivity

class ViewModelStoreGetter5(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.viewModelStore
}
