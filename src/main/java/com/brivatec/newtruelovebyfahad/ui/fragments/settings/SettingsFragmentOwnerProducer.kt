package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner producer for SettingsFragment to create the ViewModelStoreOwner
 */
class SettingsFragmentOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    /**
     * The cast throws ClassCastException when the produced object is not a ViewModelStoreOwner.
     */
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
