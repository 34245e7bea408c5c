package com.brivatec.newtruelovebyfahad.ui.fragments.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Private constructor: the module is used only through its abstract binding and is never
 * instantiated.
 */
@InstallIn(ViewModelComponent.class)
public abstract class HomeViewModel_HiltModules$BindsModule {
  private HomeViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
