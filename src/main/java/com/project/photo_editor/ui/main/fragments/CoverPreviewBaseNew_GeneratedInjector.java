/*
 * Declares the Hilt entry point, installed in the fragment component, that the component uses to
 * inject dependencies into a CoverPreviewBaseNew fragment instance.
 */
package com.project.photo_editor.ui.main.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoverPreviewBaseNew.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CoverPreviewBaseNew_GeneratedInjector {
  void injectCoverPreviewBaseNew(CoverPreviewBaseNew coverPreviewBaseNew);
}
