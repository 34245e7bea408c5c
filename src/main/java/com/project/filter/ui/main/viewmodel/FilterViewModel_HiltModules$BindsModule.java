package com.project.filter.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Generated Module Implementation
 */
@InstallIn({ViewModelComponent.class})
public abstract class FilterViewModel_HiltModules$BindsModule {
  private FilterViewModel_HiltModules$BindsModule() {
  }

  // Puts FilterViewModel into Hilt's view-model map so Hilt's factory can build it.
  @HiltViewModelMap
  public abstract ViewModel binds(FilterViewModel vm);
}
