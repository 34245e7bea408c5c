/*
 * Exposes the activity's ViewModelStore as a () -> ViewModelStore function object.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(val thisViewModels: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * Fetched at call time; this store survives configuration changes.
     */
    override operator fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
