/*
 * Registers CollageViewModel with Hilt so that its ViewModel factory can build it through the
 * @Inject constructor.
 */
package com.brivatec.collage.ui;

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
public abstract class CollageViewModel_HiltModules$BindsModule {
   private CollageViewModel_HiltModules$BindsModule() {
   }

   // Puts the instance into Hilt's ViewModel map under the class's full name, within
   // ViewModelComponent.
   @Binds
   @IntoMap
   @StringKey("com.brivatec.collage.ui.CollageViewModel")
   @HiltViewModelMap
   public abstract ViewModel binds(CollageViewModel viewModel);
}
