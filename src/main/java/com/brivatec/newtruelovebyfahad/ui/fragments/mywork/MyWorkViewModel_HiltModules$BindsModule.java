/*
 * Registers MyWorkViewModel in Hilt's view-model map within the ViewModelComponent, keyed by its
 * fully qualified class name, so Hilt's view-model factory can build it from that key.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork;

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
public abstract class MyWorkViewModel_HiltModules$BindsModule {
  private MyWorkViewModel_HiltModules$BindsModule() {
  }

  /**
   * Maps the string key to the injected MyWorkViewModel instance. The key must match the one the
   * KeySet module contributes.
   */
  @Binds
  @IntoMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(MyWorkViewModel vm);
}
