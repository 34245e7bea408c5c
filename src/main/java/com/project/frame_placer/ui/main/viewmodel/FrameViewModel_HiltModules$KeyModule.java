/*
 * Adds FrameViewModel to Hilt's ActivityRetainedComponent key set. The key is a lazy class key,
 * which avoids loading the class until the set is read.
 */
package com.project.frame_placer.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class FrameViewModel_HiltModules$KeyModule {
    private FrameViewModel_HiltModules$KeyModule() {
    }

    // Only the key matters to Hilt, so the returned value is always true.
    @Provides
    @IntoMap
    @LazyClassKey(FrameViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
