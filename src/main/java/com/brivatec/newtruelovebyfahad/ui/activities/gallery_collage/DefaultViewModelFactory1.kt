/*
 * Exposes an activity's default ViewModelProvider.Factory as a zero-argument function value.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory1(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * Holds no factory itself; each call reads it from the activity.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
