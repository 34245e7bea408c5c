/*
 * Adds MyWorkViewModel's class-name key to Hilt's view-model key set in the
 * ActivityRetainedComponent, which marks the class as a Hilt view model.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class MyWorkViewModel_HiltModules$KeyModule {
  /**
   * The private constructor means the module is never instantiated, so its provider method is
   * static.
   */
  private MyWorkViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
