/*
 * Adds GalleryViewModel's class name to Hilt's ActivityRetainedComponent key set, which the
 * ViewModel factory checks when it decides to create the ViewModel itself.
 */
package com.project.gallery.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class GalleryViewModel_HiltModules$KeyModule {
    private GalleryViewModel_HiltModules$KeyModule() {
    }

    // The string has to equal the binds module's key. The true value only marks membership.
    @Provides
    @IntoMap
    @StringKey("com.project.gallery.ui.main.viewmodel.GalleryViewModel")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
