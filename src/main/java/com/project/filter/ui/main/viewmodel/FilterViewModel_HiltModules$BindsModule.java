/*
 * Registers FilterViewModel in Hilt's view-model map, keyed by its fully qualified class name, so
 * Hilt's view-model factory can construct it inside the view-model component; the key must match
 * FilterViewModel's KeyModule.
 */
package com.project.filter.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Generated Module Implementation
 */
@Module
@InstallIn({ViewModelComponent.class})
public abstract class FilterViewModel_HiltModules$BindsModule {
  private FilterViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.project.filter.ui.main.viewmodel.FilterViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(FilterViewModel vm);
}
