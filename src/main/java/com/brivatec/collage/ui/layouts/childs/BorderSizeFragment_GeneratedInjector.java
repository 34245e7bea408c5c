/*
 * Hilt entry point in FragmentComponent used to inject a BorderSizeFragment.
 */
package com.brivatec.collage.ui.layouts.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = BorderSizeFragment.class
)
@GeneratedEntryPoint
public interface BorderSizeFragment_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given BorderSizeFragment.
    */
   void injectBorderSizeFragment(BorderSizeFragment borderSizeFragment);
}
