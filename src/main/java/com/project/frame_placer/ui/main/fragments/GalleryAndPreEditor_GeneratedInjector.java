/*
 * Hilt entry point in the fragment component, through which that component injects dependencies
 * into a GalleryAndPreEditor fragment via its one method.
 */
package com.project.frame_placer.ui.main.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = GalleryAndPreEditor.class
)
public interface GalleryAndPreEditor_GeneratedInjector {
  void injectGalleryAndPreEditor(GalleryAndPreEditor galleryAndPreEditor);
}
