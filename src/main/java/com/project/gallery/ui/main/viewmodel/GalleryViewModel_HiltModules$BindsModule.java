/*
 * Registers GalleryViewModel in Hilt's ViewModelComponent map of ViewModels, keyed by its fully
 * qualified class name. That string has to match the one in the companion key module.
 */
package com.project.gallery.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@Module
@InstallIn({ViewModelComponent.class})
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public abstract class GalleryViewModel_HiltModules$BindsModule {
    private GalleryViewModel_HiltModules$BindsModule() {
    }

    // Dagger implements this abstract method, which hands the injected GalleryViewModel to the
    // factory's map.
    @Binds
    @IntoMap
    @StringKey("com.project.gallery.ui.main.viewmodel.GalleryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(GalleryViewModel vm);
}
