/*
 * Entry point installed in FragmentComponent through which MenuFragment receives its injected
 * fields; Hilt_MenuFragment casts its component to it when classId is 0.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
