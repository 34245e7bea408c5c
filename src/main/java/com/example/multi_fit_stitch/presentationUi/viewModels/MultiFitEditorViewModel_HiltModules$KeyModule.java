/*
 * Hilt module in ActivityRetainedComponent whose HiltViewModelMap.KeySet provider contributes true
 * to the view-model key set. The private constructor blocks instantiation.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class MultiFitEditorViewModel_HiltModules$KeyModule {
  private MultiFitEditorViewModel_HiltModules$KeyModule() {}

  @Provides
  @IntoMap
  @StringKey("com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel")
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
