/*
 * Adds MainViewModel's fully qualified class name to Hilt's view model key set in the
 * ActivityRetainedComponent. The returned true is only the entry's value, and the key string must
 * match the one used in the BindsModule.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class MainViewModel_HiltModules$KeyModule {
    private MainViewModel_HiltModules$KeyModule() {
    }

    @Provides
    @IntoMap
    @StringKey("com.brivatec.newtruelovebyfahad.ui.activities.main.MainViewModel")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
