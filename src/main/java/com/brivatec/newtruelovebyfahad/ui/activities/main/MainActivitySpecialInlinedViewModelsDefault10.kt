/*
 * Returns the activity's defaultViewModelProviderFactory each time it is invoked; it holds no
 * state besides the activity reference.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class MainActivitySpecialInlinedViewModelsDefault10(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
