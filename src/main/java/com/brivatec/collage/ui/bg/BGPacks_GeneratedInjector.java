/*
 * Hilt entry point in FragmentComponent through which a BGPacks fragment receives its injections.
 */
package com.brivatec.collage.ui.bg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
   topLevelClass = BGPacks.class
)
@GeneratedEntryPoint
public interface BGPacks_GeneratedInjector {
   /**
    * Called by Hilt's generated code to inject into the given fragment.
    */
   void injectBGPacks(BGPacks bGPacks);
}
