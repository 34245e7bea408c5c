package com.project.photo_editor.ui.main.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ActivityRetainedComponent.class})
public final class PhotoEditorViewModel_HiltModules$KeyModule {
    private PhotoEditorViewModel_HiltModules$KeyModule() {
    }

    // Adds the photo editor view model's key to Hilt's key set in the activity-retained component.
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
