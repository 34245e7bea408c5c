package com.project.sticker.ui.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ActivityRetainedComponent.class})
public final class StickerViewModel_HiltModules$KeyModule {
   private StickerViewModel_HiltModules$KeyModule() {
   }

   // Registers StickerViewModel's key in Hilt's key set; the value is always true.
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
