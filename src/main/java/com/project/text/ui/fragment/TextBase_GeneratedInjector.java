/*
 * Hilt entry point in the fragment component whose single method performs member injection on a
 * TextBase instance.
 */
package com.project.text.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TextBase.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TextBase_GeneratedInjector {
  void injectTextBase(TextBase textBase);
}
