/*
 * Wraps an activity so its default ViewModel factory can be passed as a () ->
 * ViewModelProvider.Factory function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider7(val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Each call reads the factory from the activity afresh.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
