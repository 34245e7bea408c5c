/*
 * Binds HomeAndTemplateViewModel into the map of injectable view models under its fully qualified
 * class name, so Hilt's factory can build it in the view model component.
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
public abstract class HomeAndTemplateViewModel_HiltModules$BindsModule {
  private HomeAndTemplateViewModel_HiltModules$BindsModule() {
  }

  /**
   * The key string must match HomeAndTemplateViewModel's full class name, or a lookup by class
   * name finds no entry.
   */
  @Binds
  @IntoMap
  @StringKey("com.project.common.viewmodels.HomeAndTemplateViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(HomeAndTemplateViewModel vm);
}
