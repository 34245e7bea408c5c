/*
 * Hilt entry point in the fragment component, tied to StitchEditorFragment.
 * Hilt_StitchEditorFragment casts its component to this type and passes itself here when classId
 * is 0.
 */
package com.prilafen.stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StitchEditorFragment.class
)
public interface StitchEditorFragment_GeneratedInjector {
  void injectStitchEditorFragment(StitchEditorFragment stitchEditorFragment);
}
