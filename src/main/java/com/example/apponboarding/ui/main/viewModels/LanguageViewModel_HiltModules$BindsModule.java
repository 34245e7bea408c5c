/*
 * Contributes LanguageViewModel to the ViewModel map that Hilt keeps for the ViewModel component.
 * Dagger implements the abstract binding, so none of this code runs directly.
 */
package com.example.apponboarding.ui.main.viewModels;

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
public abstract class LanguageViewModel_HiltModules$BindsModule {
  private LanguageViewModel_HiltModules$BindsModule() {
  }

  /**
   * The map entry that this binding returns is the LanguageViewModel instance injected into the
   * parameter.
   */
  @Binds
  @IntoMap
  @StringKey("com.example.apponboarding.ui.main.viewModels.LanguageViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(LanguageViewModel vm);
}
