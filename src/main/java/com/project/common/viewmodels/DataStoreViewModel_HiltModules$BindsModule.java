/*
 * Puts DataStoreViewModel into the injectable view model map, keyed by its fully qualified class
 * name, so Hilt's factory can construct it within the view model component.
 */
package com.project.common.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * This module is used to bind the {@link ViewModel} into the {@link HiltViewModelMap}.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class DataStoreViewModel_HiltModules$BindsModule {
  private DataStoreViewModel_HiltModules$BindsModule() {
  }

  /**
   * The string key has to equal DataStoreViewModel's class name exactly, or the factory finds no
   * matching entry.
   */
  @Binds
  @IntoMap
  @StringKey("com.project.common.viewmodels.DataStoreViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(DataStoreViewModel vm);
}
