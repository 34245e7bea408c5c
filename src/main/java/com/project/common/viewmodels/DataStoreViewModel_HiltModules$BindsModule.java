package com.project.common.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * This module is used to bind the {@link ViewModel} into the {@link HiltViewModelMap}.
 */
@InstallIn(ViewModelComponent.class)
public abstract class DataStoreViewModel_HiltModules$BindsModule {
  private DataStoreViewModel_HiltModules$BindsModule() {
  }

  /**
   * Abstract binding only: Hilt builds DataStoreViewModel inside ViewModelComponent and exposes it
   * through the view model map.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(DataStoreViewModel vm);
}
