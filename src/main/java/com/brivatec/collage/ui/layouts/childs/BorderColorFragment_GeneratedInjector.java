/*
 * Hilt entry point in FragmentComponent used to inject a BorderColorFragment.
 */
package com.brivatec.collage.ui.layouts.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = BorderColorFragment.class
)
@GeneratedEntryPoint
public interface BorderColorFragment_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given BorderColorFragment.
    */
   void injectBorderColorFragment(BorderColorFragment borderColorFragment);
}
