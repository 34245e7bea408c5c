/*
 * Hilt entry point linked to NewMultiFitGallery and installed in FragmentComponent, exposing the
 * no-argument injectNewMultiFitGallery method on each fragment component.
 */
package com.example.multi_fit_stitch.presentationUi.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt injector.
 */
@OriginatingElement(
    topLevelClass = NewMultiFitGallery.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface NewMultiFitGallery_GeneratedInjector {
  void injectNewMultiFitGallery(NewMultiFitGallery newMultiFitGallery);
}
