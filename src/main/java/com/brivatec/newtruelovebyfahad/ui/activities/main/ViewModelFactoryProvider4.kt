/*
 * Exposes the activity's default ViewModel factory as a () -> ViewModelProvider.Factory function
 * object.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider4(val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * Looked up on each call, so the activity's current factory is returned.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
