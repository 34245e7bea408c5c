/*
 * Declares CollageViewModel's key in Hilt's set of injectable ViewModel keys, at
 * ActivityRetainedComponent scope.
 */
package com.brivatec.collage.ui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class CollageViewModel_HiltModules$KeyModule {
   private CollageViewModel_HiltModules$KeyModule() {
   }

   // The key string matches the one used in the binds module; the returned true is only the map
   // value.
   @Provides
   @IntoMap
   @StringKey("com.brivatec.collage.ui.CollageViewModel")
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      return true;
   }
}
