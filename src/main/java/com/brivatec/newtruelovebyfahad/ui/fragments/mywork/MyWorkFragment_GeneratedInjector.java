/*
 * Declares a Hilt entry point installed in the fragment component. The component implements
 * injectMyWorkFragment, which fills the injected fields of a given MyWorkFragment.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyWorkFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyWorkFragment_GeneratedInjector {
  void injectMyWorkFragment(MyWorkFragment myWorkFragment);
}
