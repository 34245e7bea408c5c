package com.example.ai_enhancer.ui.main.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Installed in the activity-retained scope, where Hilt checks which view model keys exist before
 * any ViewModelComponent is built.
 */
@InstallIn(ActivityRetainedComponent.class)
public final class AiEnhancerViewModel_HiltModules$KeyModule {
  private AiEnhancerViewModel_HiltModules$KeyModule() {}

  /**
   * The map entry only has to exist; the value returned is always true.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }

}
