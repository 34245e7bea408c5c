package com.project.photo_editor.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class DraftViewModel_HiltModules$BindsModule {
    private DraftViewModel_HiltModules$BindsModule() {
    }

    // Hilt puts the draft view model into its map so the view model factory can build it.
    @HiltViewModelMap
    public abstract ViewModel binds(DraftViewModel viewModel);
}
