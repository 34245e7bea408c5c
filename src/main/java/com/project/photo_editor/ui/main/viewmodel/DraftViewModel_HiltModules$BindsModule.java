/*
 * Registers DraftViewModel in Hilt's view-model map inside ViewModelComponent, so a Hilt
 * view-model factory can build it when asked for it by its class-name key.
 */
package com.project.photo_editor.ui.main.viewmodel;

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
public abstract class DraftViewModel_HiltModules$BindsModule {
    private DraftViewModel_HiltModules$BindsModule() {
    }

    // This string key must match the one in the KeyModule entry exactly, or the two registrations
    // no longer pair up.
    @Binds
    @IntoMap
    @StringKey("com.project.photo_editor.ui.main.viewmodel.DraftViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DraftViewModel viewModel);
}
