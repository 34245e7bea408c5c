/*
 * Adds HomeViewModel's class-name key to Hilt's ViewModel key set in the activity-retained
 * component, pairing with the binding of the same key in ViewModelComponent.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomeViewModel_HiltModules$KeyModule {
  private HomeViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.home.HomeViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {

    // The boolean carries no meaning; only the presence of the key in the set matters.
    return true;

  }
}
