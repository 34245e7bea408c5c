/*
 * Returns the activity's view-model store on each invocation, typed as Any.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(private val componentActivity: ComponentActivity) :
    Function0<Any> {
    override fun invoke(): Any {
        return componentActivity.viewModelStore
    }
}
