/*
 * Exposes an activity's ViewModelStore as a zero-argument function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStore2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Each call reads the store from the activity.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
