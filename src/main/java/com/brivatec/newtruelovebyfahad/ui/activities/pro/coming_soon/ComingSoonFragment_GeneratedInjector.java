/*
 * Declares a Hilt entry point in the fragment component; Hilt calls injectComingSoonFragment to
 * fill the injected fields of a ComingSoonFragment.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.coming_soon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ComingSoonFragment.class
)
@GeneratedEntryPoint
public interface ComingSoonFragment_GeneratedInjector {
  void injectComingSoonFragment(ComingSoonFragment comingSoonFragment);
}
