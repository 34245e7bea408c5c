/*
 * Declares a Hilt entry point in the fragment component. Its method injectDraftFragment fills the
 * injected fields of a given DraftFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DraftFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DraftFragment_GeneratedInjector {
  void injectDraftFragment(DraftFragment draftFragment);
}
