/*
 * Hilt entry point installed in the fragment component. Its single method injects the fields of
 * the SaveAndShare fragment.
 */
package com.project.blend_effect.ui.main.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SaveAndShare.class)
@GeneratedEntryPoint
public interface SaveAndShare_GeneratedInjector {
  void injectSaveAndShare(SaveAndShare saveAndShare);
}
