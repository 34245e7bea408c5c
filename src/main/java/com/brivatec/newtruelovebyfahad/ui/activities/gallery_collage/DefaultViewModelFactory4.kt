/*
 * Hands out an activity's default ViewModel factory through a zero-argument function.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory4(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Each call reads the factory from the activity; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
