/*
 * Declares a Hilt entry point in the fragment component. Its method injectSavedFragment fills the
 * injected fields of a given SavedFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SavedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SavedFragment_GeneratedInjector {
  void injectSavedFragment(SavedFragment savedFragment);
}
