/*
 * Hilt entry point in FragmentComponent that lets a Backgrounds fragment be injected.
 */
package com.brivatec.collage.ui.bg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = Backgrounds.class
)
@GeneratedEntryPoint
public interface Backgrounds_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given instance.
    */
   void injectBackgrounds(Backgrounds backgrounds);
}
