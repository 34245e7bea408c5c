/*
 * Adds StickerViewModel's class-name key to Hilt's set of ViewModel keys in the activity-retained
 * component, which marks the class as injectable.
 */
package com.project.sticker.ui.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class StickerViewModel_HiltModules$KeyModule {
   private StickerViewModel_HiltModules$KeyModule() {
   }

   @Provides
   @IntoMap
   @StringKey("com.project.sticker.ui.viewmodel.StickerViewModel")
   @HiltViewModelMap.KeySet
   public static boolean provide() {
      // Only the map key matters; the boolean value carries no information.
      return true;
   }
}
