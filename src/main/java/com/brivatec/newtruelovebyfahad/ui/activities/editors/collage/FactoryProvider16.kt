/*
 * Function that returns the activity's default ViewModelProvider.Factory, looked up at call time,
 * so the activity is not read when this object is created.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Delegate providers for ComponentActivity (activity-ktx)
class FactoryProvider16(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
