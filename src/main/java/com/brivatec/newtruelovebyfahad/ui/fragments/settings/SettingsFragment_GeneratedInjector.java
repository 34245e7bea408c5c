/*
 * Declares a Hilt entry point in the fragment component. Its method injectSettingsFragment fills
 * the injected fields of a given SettingsFragment instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
