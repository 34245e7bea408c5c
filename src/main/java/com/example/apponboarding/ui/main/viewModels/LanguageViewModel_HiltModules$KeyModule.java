/*
 * Declares a key-set entry for LanguageViewModel in the activity-retained component, which pairs
 * with the binding module's map entry.
 */
package com.example.apponboarding.ui.main.viewModels;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class LanguageViewModel_HiltModules$KeyModule {
  private LanguageViewModel_HiltModules$KeyModule() {
  }

  /**
   * The value is always true; the annotation, not the value, carries the meaning.
   */
  @Provides
  @IntoMap
  @StringKey("com.example.apponboarding.ui.main.viewModels.LanguageViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
