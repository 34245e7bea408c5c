/*
 * Declares a Hilt entry point installed in the fragment component and tied to StitchGallery; its
 * inject method takes the fragment to inject.
 */
package com.prilafen.stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StitchGallery.class
)
public interface StitchGallery_GeneratedInjector {
  void injectStitchGallery(StitchGallery stitchGallery);
}
