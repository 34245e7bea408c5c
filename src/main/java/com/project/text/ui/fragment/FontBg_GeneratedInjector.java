/*
 * Hilt entry point in the fragment component whose single method performs member injection on a
 * FontBg instance.
 */
package com.project.text.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FontBg.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FontBg_GeneratedInjector {
  void injectFontBg(FontBg fontBg);

}
