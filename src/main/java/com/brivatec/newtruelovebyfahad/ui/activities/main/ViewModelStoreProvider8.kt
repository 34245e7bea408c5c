/*
 * Wraps an activity so its ViewModelStore can be passed as a () -> ViewModelStore function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider8(val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Read on each invoke rather than cached here.
     */
    override operator fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
