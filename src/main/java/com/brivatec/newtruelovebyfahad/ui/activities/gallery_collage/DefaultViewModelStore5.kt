/*
 * Gives access to an activity's ViewModelStore through a zero-argument function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStore5(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Nothing is cached; each call reads the activity's store.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
