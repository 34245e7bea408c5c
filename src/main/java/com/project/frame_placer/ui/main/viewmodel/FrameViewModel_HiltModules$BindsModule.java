/*
 * Binds FrameViewModel into Hilt's ViewModelComponent map of ViewModels. It uses a lazy class key
 * that matches the one in the companion key module.
 */
package com.project.frame_placer.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn({ViewModelComponent.class})
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public abstract class FrameViewModel_HiltModules$BindsModule {
    private FrameViewModel_HiltModules$BindsModule() {
    }

    // Dagger generates the body and returns the injected FrameViewModel as the map value.
    @Binds
    @IntoMap
    @LazyClassKey(FrameViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FrameViewModel vm);
}
