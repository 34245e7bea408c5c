/*
 * Contributes AiEnhancerViewModel to Hilt's view-model map in the ViewModelComponent, keyed by its
 * fully qualified class name, so that Hilt's view-model factory can build it on request.
 */
package com.example.ai_enhancer.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class AiEnhancerViewModel_HiltModules$BindsModule {
  private AiEnhancerViewModel_HiltModules$BindsModule() {}

  /**
   * The key string is the same one the key module adds to the key set.
   */
  @Binds
  @IntoMap
  @StringKey("com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(AiEnhancerViewModel vm);
}
