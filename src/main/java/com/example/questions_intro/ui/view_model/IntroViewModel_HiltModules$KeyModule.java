/*
 * Dagger module in the activity-retained component that contributes IntroViewModel's class name,
 * mapped to true, to Hilt's ViewModel key set; the private constructor keeps the class from being
 * instantiated.
 */
package com.example.questions_intro.ui.view_model;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class IntroViewModel_HiltModules$KeyModule {
  private IntroViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoMap
  @StringKey("com.example.questions_intro.ui.view_model.IntroViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
