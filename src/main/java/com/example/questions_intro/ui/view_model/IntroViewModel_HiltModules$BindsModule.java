/*
 * Dagger module in the ViewModel component that binds IntroViewModel into Hilt's ViewModel map
 * under its fully qualified class name, so a Hilt ViewModel factory can create it by that key.
 */
package com.example.questions_intro.ui.view_model;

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
public abstract class IntroViewModel_HiltModules$BindsModule {
  private IntroViewModel_HiltModules$BindsModule() {}

  @Binds
  @IntoMap
  @StringKey("com.example.questions_intro.ui.view_model.IntroViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(IntroViewModel vm);
}
