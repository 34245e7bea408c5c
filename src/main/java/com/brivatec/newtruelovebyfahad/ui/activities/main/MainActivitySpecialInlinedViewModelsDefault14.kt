/*
 * On each invocation, gives back the viewModelStore of the activity passed to the constructor.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class MainActivitySpecialInlinedViewModelsDefault14(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
