/*
 * Hilt entry point in the fragment component whose single method performs member injection on a
 * given FontColors instance.
 */
package com.project.text.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FontColors.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FontColors_GeneratedInjector {
  void injectFontColors(FontColors fontColors);

}
