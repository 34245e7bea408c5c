/*
 * Hilt module in ViewModelComponent that binds MultiFitEditorViewModel into the Hilt view-model
 * map as a ViewModel. The private constructor keeps this abstract module from being instantiated.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class MultiFitEditorViewModel_HiltModules$BindsModule {
  private MultiFitEditorViewModel_HiltModules$BindsModule() {}

  @HiltViewModelMap
  public abstract ViewModel binds(MultiFitEditorViewModel vm);
}
