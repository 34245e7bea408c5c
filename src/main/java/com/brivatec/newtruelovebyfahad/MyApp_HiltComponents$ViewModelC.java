/*
 * Declares the Hilt component made for each view model; its entry point supplies the view-model
 * providers HiltViewModelFactory uses.
 */
package com.brivatec.newtruelovebyfahad;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class MyApp_HiltComponents$ViewModelC
    implements ViewModelComponent, 
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
