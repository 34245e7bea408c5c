/*
 * Marks AiEnhancerViewModel as a Hilt view model by adding its fully qualified class name to the
 * key set in the ActivityRetainedComponent. The paired binds module supplies the actual instance
 * under the same key.
 */
package com.example.ai_enhancer.ui.main.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AiEnhancerViewModel_HiltModules$KeyModule {
  private AiEnhancerViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoMap
  @StringKey("com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }

}
