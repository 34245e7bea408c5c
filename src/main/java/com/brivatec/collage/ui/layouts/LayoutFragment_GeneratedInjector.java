/*
 * Fragment-scoped Hilt entry point for injecting LayoutFragment instances.
 */
package com.brivatec.collage.ui.layouts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = LayoutFragment.class
)
@GeneratedEntryPoint
public interface LayoutFragment_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given LayoutFragment.
    */
   void injectLayoutFragment(LayoutFragment layoutFragment);
}
