/*
 * Hilt entry point in the fragment component, letting that component inject dependencies into a
 * GreetingEditor fragment through its single method.
 */
package com.project.frame_placer.ui.main.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GreetingEditor.class
)
public interface GreetingEditor_GeneratedInjector {
  void injectGreetingEditor(GreetingEditor greetingEditor);
}
