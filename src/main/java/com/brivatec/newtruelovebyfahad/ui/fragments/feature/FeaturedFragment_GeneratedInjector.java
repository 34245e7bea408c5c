/*
 * Hilt entry point in the fragment component; its one method fills the injectable members of a
 * FeaturedFragment instance from that component.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeaturedFragment.class
)
public interface FeaturedFragment_GeneratedInjector {
  void injectFeaturedFragment(FeaturedFragment featuredFragment);
}
