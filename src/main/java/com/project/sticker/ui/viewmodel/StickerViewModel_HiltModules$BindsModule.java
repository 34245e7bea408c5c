/*
 * Dagger module in the ViewModel component that puts StickerViewModel into Hilt's ViewModel map
 * under its fully qualified class name, so Hilt's factory can create it by that key.
 */
package com.project.sticker.ui.viewmodel;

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
public abstract class StickerViewModel_HiltModules$BindsModule {
   // Only the abstract binding is used; the module is never instantiated.
   private StickerViewModel_HiltModules$BindsModule() {
   }

   @Binds
   @IntoMap
   @StringKey("com.project.sticker.ui.viewmodel.StickerViewModel")
   @HiltViewModelMap
   public abstract ViewModel binds(StickerViewModel vm);
}
