package com.brivatec.newtruelovebyfahad.ui.fragments.feature;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class FeaturedViewModel_HiltModules$KeyModule {
  private FeaturedViewModel_HiltModules$KeyModule() {
  }

  /**
   * Adds one entry to the Hilt view-model key set, provided from the activity-retained component.
   */
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
