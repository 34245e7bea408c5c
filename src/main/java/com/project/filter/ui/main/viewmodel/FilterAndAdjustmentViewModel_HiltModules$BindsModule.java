package com.project.filter.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Generated Module Implementation
 */
@InstallIn({ViewModelComponent.class})
public abstract class FilterAndAdjustmentViewModel_HiltModules$BindsModule {
  private FilterAndAdjustmentViewModel_HiltModules$BindsModule() {
  }

  // Puts FilterAndAdjustmentViewModel into Hilt's view-model map so Hilt's factory can build it.
  @HiltViewModelMap
  public abstract ViewModel binds(FilterAndAdjustmentViewModel vm);
}
