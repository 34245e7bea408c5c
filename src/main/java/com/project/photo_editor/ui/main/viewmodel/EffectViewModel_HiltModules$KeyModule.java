/*
 * Adds EffectViewModel's class-name key to Hilt's view-model key set at activity-retained scope,
 * marking it as a view model that Hilt can create.
 */
package com.project.photo_editor.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class EffectViewModel_HiltModules$KeyModule {
    private EffectViewModel_HiltModules$KeyModule() {
    }

    // Its key must match the one used by the BindsModule map entry for the same view model.
    @Provides
    @IntoMap
    @StringKey("com.project.photo_editor.ui.main.viewmodel.EffectViewModel")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
