/*
 * Declares a Hilt entry point in the fragment component. Its method injectSearchFragment fills the
 * injected fields of a given SearchFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
