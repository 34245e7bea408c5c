/*
 * Adds DraftViewModel's class name to Hilt's key set in ActivityRetainedComponent. Hilt's
 * ViewModel factory uses this set to decide which ViewModels it injects itself.
 */
package com.project.frame_placer.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class DraftViewModel_HiltModules$KeyModule {
    private DraftViewModel_HiltModules$KeyModule() {
    }

    // The key string has to equal the one in the binds module. The boolean value is only a
    // placeholder for map membership.
    @Provides
    @IntoMap
    @StringKey("com.project.frame_placer.ui.main.viewmodel.DraftViewModel")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
