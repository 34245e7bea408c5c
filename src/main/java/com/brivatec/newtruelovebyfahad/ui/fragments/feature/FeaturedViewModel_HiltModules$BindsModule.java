/*
 * Module in the ViewModel component that binds FeaturedViewModel into Hilt's ViewModel map, keyed
 * by its fully qualified class name, so Hilt's factory can create it from that key.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature;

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
public abstract class FeaturedViewModel_HiltModules$BindsModule {
  private FeaturedViewModel_HiltModules$BindsModule() {
  }

  /**
   * This key is the same string that KeyModule adds to the key set.
   */
  @Binds
  @IntoMap
  @HiltViewModelMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel")
  public abstract ViewModel binds(FeaturedViewModel viewModel);
}
