/*
 * Declares a Hilt entry point installed in the fragment component. Its method
 * injectRecentlyUsedFragment fills the injected fields of a given RecentlyUsedFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecentlyUsedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecentlyUsedFragment_GeneratedInjector {
  void injectRecentlyUsedFragment(RecentlyUsedFragment recentlyUsedFragment);
}
