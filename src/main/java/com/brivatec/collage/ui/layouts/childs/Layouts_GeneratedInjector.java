/*
 * Fragment-scoped Hilt entry point for injecting the Layouts page fragment.
 */
package com.brivatec.collage.ui.layouts.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = Layouts.class
)
@GeneratedEntryPoint
public interface Layouts_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given instance.
    */
   void injectLayouts(Layouts layouts);
}
