/*
 * A Hilt entry point in the fragment component that declares the single method used to inject
 * dependencies into a ProblemUsingAppFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.uninstall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProblemUsingAppFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProblemUsingAppFragment_GeneratedInjector {
  void injectProblemUsingAppFragment(ProblemUsingAppFragment problemUsingAppFragment);
}
