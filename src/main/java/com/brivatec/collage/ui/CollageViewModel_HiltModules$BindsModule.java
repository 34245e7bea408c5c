package com.brivatec.collage.ui;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds CollageViewModel to Hilt's ViewModel map. The private constructor keeps this module from
 * being instantiated.
 */
@InstallIn({ViewModelComponent.class})
public abstract class CollageViewModel_HiltModules$BindsModule {
   private CollageViewModel_HiltModules$BindsModule() {
   }

   @HiltViewModelMap
   public abstract ViewModel binds(CollageViewModel viewModel);
}
