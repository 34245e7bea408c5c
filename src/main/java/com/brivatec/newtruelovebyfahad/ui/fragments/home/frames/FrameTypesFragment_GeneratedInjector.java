/*
 * Entry point installed in FragmentComponent through which a FrameTypesFragment receives its
 * injected fields; Hilt_MenuFragment casts its component to it for any other classId.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.frames;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FrameTypesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FrameTypesFragment_GeneratedInjector {
  void injectFrameTypesFragment(FrameTypesFragment frameTypesFragment);
}
