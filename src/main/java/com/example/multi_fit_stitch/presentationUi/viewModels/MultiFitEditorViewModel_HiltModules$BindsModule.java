/*
 * Hilt module in ViewModelComponent that binds MultiFitEditorViewModel into the Hilt view-model
 * map as a ViewModel. The private constructor keeps this abstract module from being instantiated.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class MultiFitEditorViewModel_HiltModules$BindsModule {
  private MultiFitEditorViewModel_HiltModules$BindsModule() {}

  @Binds
  @IntoMap
  @StringKey("com.example.multi_fit_stitch.presentationUi.viewModels.MultiFitEditorViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(MultiFitEditorViewModel vm);
}
