package com.brivatec.collage.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Marks CollageViewModel as a Hilt ViewModel key. Only the method's presence matters, not the
 * returned true.
 */
@InstallIn({ActivityRetainedComponent.class})
public final class CollageViewModel_HiltModules$KeyModule {
   private CollageViewModel_HiltModules$KeyModule() {
   }

   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
