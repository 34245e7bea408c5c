/*
 * Module in the activity-retained component that adds FeaturedViewModel's class name to Hilt's
 * ViewModel key set. The map value is just true, because only the presence of the key matters.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class FeaturedViewModel_HiltModules$KeyModule {
  /**
   * The private constructor prevents instances; Dagger calls the static provider directly.
   */
  private FeaturedViewModel_HiltModules$KeyModule() {
  }

  /**
   * Adds FeaturedViewModel's key to the Hilt view-model key set, provided from the
   * activity-retained component.
   */
  @Provides
  @IntoMap
  @StringKey("com.brivatec.newtruelovebyfahad.ui.fragments.feature.FeaturedViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
