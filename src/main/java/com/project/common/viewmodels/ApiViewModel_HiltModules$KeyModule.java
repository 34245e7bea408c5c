/*
 * Adds ApiViewModel's class name to the key set in the activity-retained component, which Hilt
 * checks to decide whether a requested view model is created through injection.
 */
package com.project.common.viewmodels;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * This module is used to declare the {@link ViewModel} into the {@link HiltViewModelMap}.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ApiViewModel_HiltModules$KeyModule {
  private ApiViewModel_HiltModules$KeyModule() {
  }

  /**
   * The true value carries nothing; only the key's presence in the set matters.
   */
  @Provides
  @IntoMap
  @StringKey("com.project.common.viewmodels.ApiViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
