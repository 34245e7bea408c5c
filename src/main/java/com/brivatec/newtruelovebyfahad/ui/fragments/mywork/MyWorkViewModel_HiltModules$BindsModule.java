package com.brivatec.newtruelovebyfahad.ui.fragments.mywork;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds MyWorkViewModel into Hilt's ViewModel map within ViewModelComponent; it declares bindings
 * only and is never instantiated.
 */
@InstallIn(ViewModelComponent.class)
public abstract class MyWorkViewModel_HiltModules$BindsModule {
  private MyWorkViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(MyWorkViewModel vm);
}
