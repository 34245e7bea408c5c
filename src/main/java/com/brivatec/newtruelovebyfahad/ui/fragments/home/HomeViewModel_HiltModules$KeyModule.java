package com.brivatec.newtruelovebyfahad.ui.fragments.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class HomeViewModel_HiltModules$KeyModule {
  private HomeViewModel_HiltModules$KeyModule() {}

  /**
   * Installed in ActivityRetainedComponent, while the matching binding module is installed in
   * ViewModelComponent.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {

    return true;

  }
}
