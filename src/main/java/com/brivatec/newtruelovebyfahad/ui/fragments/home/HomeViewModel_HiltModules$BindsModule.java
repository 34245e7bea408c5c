/*
 * Registers HomeViewModel in Hilt's ViewModel map inside ViewModelComponent, keyed by its fully
 * qualified class name so Hilt's ViewModel factory can look it up by that string.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class HomeViewModel_HiltModules$BindsModule {
  private HomeViewModel_HiltModules$BindsModule() {}

  /**
   * No body is needed: the HomeViewModel that Hilt injects is handed out as a ViewModel, and the
   * key string matches the one the key module adds.
   */
  @Binds
  @IntoMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
