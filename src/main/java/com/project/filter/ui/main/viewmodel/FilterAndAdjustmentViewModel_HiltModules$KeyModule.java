/*
 * Adds the FilterAndAdjustmentViewModel class name to Hilt's view-model key set in the
 * activity-retained component, which Hilt consults to tell whether a requested view model is one
 * it should create.
 */
package com.project.filter.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class FilterAndAdjustmentViewModel_HiltModules$KeyModule {
  private FilterAndAdjustmentViewModel_HiltModules$KeyModule() {
  }

  @Provides
  @IntoMap
  @StringKey("com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
