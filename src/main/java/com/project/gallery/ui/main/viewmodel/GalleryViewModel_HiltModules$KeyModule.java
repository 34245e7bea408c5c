package com.project.gallery.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds GalleryViewModel to Hilt's key set in ActivityRetainedComponent. Hilt checks this set to
 * decide whether it should build the ViewModel.
 */
@Module
@InstallIn({ActivityRetainedComponent.class})
public final class GalleryViewModel_HiltModules$KeyModule {
    private GalleryViewModel_HiltModules$KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
