/*
 * Function returning the activity's ViewModelStore, looked up on each call, not when built.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider14(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
