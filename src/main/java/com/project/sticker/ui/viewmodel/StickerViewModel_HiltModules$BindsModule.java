package com.project.sticker.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds StickerViewModel into Hilt's view model map; the private constructor means only the
 * abstract binding is used.
 */
@InstallIn({ViewModelComponent.class})
public abstract class StickerViewModel_HiltModules$BindsModule {
   private StickerViewModel_HiltModules$BindsModule() {
   }

   @HiltViewModelMap
   public abstract ViewModel binds(StickerViewModel vm);
}
