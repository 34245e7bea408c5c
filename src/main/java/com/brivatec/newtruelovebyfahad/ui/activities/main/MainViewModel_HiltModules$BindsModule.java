/*
 * Binds MainViewModel into Hilt's view model map in the ViewModelComponent, keyed by its fully
 * qualified class name, so a lookup under that key yields an injected MainViewModel.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class MainViewModel_HiltModules$BindsModule {
    private MainViewModel_HiltModules$BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel viewModel);
}
