/*
 * Hilt module in ActivityRetainedComponent whose HiltViewModelMap.KeySet provider contributes true
 * to the view-model key set. The private constructor blocks instantiation.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ActivityRetainedComponent.class})
public final class MultiFitEditorViewModel_HiltModules$KeyModule {
  private MultiFitEditorViewModel_HiltModules$KeyModule() {}

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
