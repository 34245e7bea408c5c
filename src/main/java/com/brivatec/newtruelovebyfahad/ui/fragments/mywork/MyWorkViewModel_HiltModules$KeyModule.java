package com.brivatec.newtruelovebyfahad.ui.fragments.mywork;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds MyWorkViewModel's key to Hilt's key set in ActivityRetainedComponent; it holds only static
 * members.
 */
@InstallIn(ActivityRetainedComponent.class)
public final class MyWorkViewModel_HiltModules$KeyModule {
  private MyWorkViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
